// Stand-in for the host game's season cycle: the season follows the world's day count.
package net.minecraft.core.world.season;

import java.util.List;

import net.minecraft.core.world.World;

public class SeasonManager {
	private final World world;
	private final List<Season> cycle;

	public SeasonManager(World world, List<Season> cycle) {
		this.world = world;
		this.cycle = cycle;
	}

	private int yearLength() {
		int days = 0;
		for (Season s : this.cycle) days += s.lengthDays;
		return days;
	}

	private long dayOfYear() {
		int year = this.yearLength();
		return year <= 0 ? 0 : (this.world.getWorldTime() / 24000L) % year;
	}

	public Season getCurrentSeason() {
		if (this.cycle.isEmpty()) return Seasons.NULL;
		long day = this.dayOfYear();
		for (Season s : this.cycle) {
			if (day < s.lengthDays) return s;
			day -= s.lengthDays;
		}
		return this.cycle.get(this.cycle.size() - 1);
	}

	public float getSeasonProgress() {
		Season current = this.getCurrentSeason();
		if (current.lengthDays <= 0) return 0.0F;
		long day = this.dayOfYear();
		for (Season s : this.cycle) {
			if (s == current) break;
			day -= s.lengthDays;
		}
		float ticks = day * 24000L + this.world.getWorldTime() % 24000L;
		return ticks / (current.lengthDays * 24000.0F);
	}

	public List<Season> getSeasons() {
		return this.cycle;
	}
}

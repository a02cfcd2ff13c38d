// Stand-in for the host game's list of statistics: the general ones, the per-item ones and mob encounters.
package net.minecraft.core.achievement.stat;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.Item;
import net.minecraft.core.util.collection.NamespaceID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatList {
	private static final Map<String, Stat> ALL_STATS = new LinkedHashMap<>();
	public static final List<Stat> basicStats = new ArrayList<>();
	public static final Map<Object, Stat> mobEncounterStats = new HashMap<>();

	/**
	 * These seven are the only general stats here, while the game's own list holds more, such as
	 * distance counts for other kinds of movement and damage counts.
	 */
	public static final Stat startGameStat = basic("stat.startGame");
	public static final Stat createWorldStat = basic("stat.createWorld");
	public static final Stat loadWorldStat = basic("stat.loadWorld");
	public static final Stat leaveGameStat = basic("stat.leaveGame");
	public static final Stat jumpStat = basic("stat.jump");
	public static final Stat deathsStat = basic("stat.deaths");
	public static final Stat walkOneCmStat = basic("stat.walkOneCm");

	public static final List<Stat> usedItemStats = Collections.unmodifiableList(Item.getStats("stat_used"));

	static {
		for (Map.Entry<Class<? extends Entity>, NamespaceID> e : EntityDispatcher.classToIdMap.entrySet()) {
			if (!Mob.class.isAssignableFrom(e.getKey())) continue;
			String key = "stat.encounterMob." + e.getValue().value();
			mobEncounterStats.put(e.getValue(), new Stat(key, key));
		}
	}

	private static Stat basic(String key) {
		Stat stat = new Stat(key, key);
		basicStats.add(stat);
		return stat;
	}

	static void register(Stat stat) {
		ALL_STATS.put(stat.key, stat);
	}

	public static Stat getStat(String key) {
		return ALL_STATS.get(key);
	}

	public static List<Stat> getAllStats() {
		Item.getStats("stat_used");
		return new ArrayList<>(ALL_STATS.values());
	}
}

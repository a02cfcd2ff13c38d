// Stand-in for the host game's biome: a language key, the blocks of its surface and the weathers it keeps out.
package net.minecraft.core.world.biome;

import net.minecraft.core.world.weather.Weather;

public class Biome {
	public final String translationKey;
	public final int topBlock;
	public final int fillerBlock;
	public Weather[] blockedWeathers;

	public Biome(String translationKey, int topBlock, int fillerBlock, Weather... blockedWeathers) {
		this.translationKey = translationKey;
		this.topBlock = topBlock;
		this.fillerBlock = fillerBlock;
		this.blockedWeathers = blockedWeathers;
	}

	@Override
	public String toString() {
		return this.translationKey;
	}
}

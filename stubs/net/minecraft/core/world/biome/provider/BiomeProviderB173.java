// Stand-in for the host game's B173 biome source: temperature and humidity from seeded noise.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.noise.BetaPerlinNoise;

public class BiomeProviderB173 extends BiomeProvider {
	private final BetaPerlinNoise temperatureNoise;
	private final BetaPerlinNoise humidityNoise;

	public BiomeProviderB173(long seed) {
		this.temperatureNoise = new BetaPerlinNoise(seed * 9871L, 4);
		this.humidityNoise = new BetaPerlinNoise(seed * 39811L, 4);
	}

	private static double clamp(double d) {
		return Math.max(0.0, Math.min(1.0, d));
	}

	@Override
	public double getTemperature(double x, double z) {
		return clamp(this.temperatureNoise.getNormalized(x / 600.0, 0.0, z / 600.0) * 1.5 + 0.6);
	}

	@Override
	public double getHumidity(double x, double z) {
		return clamp(this.humidityNoise.getNormalized(x / 600.0, 0.0, z / 600.0) * 1.5 + 0.5);
	}

	@Override
	public Biome getBiome(int x, int y, int z) {
		return Biomes.fromClimate(this.getTemperature(x, z), this.getHumidity(x, z));
	}
}

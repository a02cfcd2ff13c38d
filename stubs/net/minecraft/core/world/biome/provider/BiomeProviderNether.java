// Stand-in for the host game's nether biome source: one biome, a noise-varied heat.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.noise.BetaPerlinNoise;

public class BiomeProviderNether extends BiomeProvider {
	private final BetaPerlinNoise heatNoise;

	public BiomeProviderNether(long seed) {
		this.heatNoise = new BetaPerlinNoise(seed * 1337L, 3);
	}

	@Override
	public double getTemperature(double x, double z) {
		return Math.max(0.0, Math.min(1.0, this.heatNoise.getNormalized(x / 200.0, 0.0, z / 200.0) * 1.5 + 0.5));
	}

	@Override
	public double getHumidity(double x, double z) {
		return 0.0;
	}

	@Override
	public Biome getBiome(int x, int y, int z) {
		return Biomes.NETHER_NETHER;
	}
}

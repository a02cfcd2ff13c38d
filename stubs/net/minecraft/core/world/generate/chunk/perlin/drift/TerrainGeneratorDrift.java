// Stand-in for the host game's drift terrain: 3D noise faded out at the top and bottom, so the land floats.
package net.minecraft.core.world.generate.chunk.perlin.drift;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.perlin.overworld.TerrainGeneratorOverworld;
import net.minecraft.core.world.noise.BetaPerlinNoise;

public class TerrainGeneratorDrift extends TerrainGeneratorOverworld {
	public TerrainGeneratorDrift(World world) {
		super(world, new DriftDensity(world.getRandomSeed()));
	}

	@Override
	protected boolean hasSea() {
		return false;
	}

	private static class DriftDensity implements net.minecraft.core.world.generate.chunk.perlin.DensityGenerator {
		private final BetaPerlinNoise islandNoise;
		private final BetaPerlinNoise detailNoise;

		DriftDensity(long seed) {
			this.islandNoise = new BetaPerlinNoise(seed, 6, 3);
			this.detailNoise = new BetaPerlinNoise(seed, 3, 11);
		}

		@Override
		public double getDensity(double x, double y, double z, int worldHeight) {
			double centre = worldHeight / 2.0;
			double band = worldHeight / 4.0;
			double fade = 1.0 - Math.abs(y - centre) / band;
			double noise = this.islandNoise.getNormalized(x / 4.0, y / 4.0, z / 4.0) * 2.0 + this.detailNoise.getNormalized(x / 40.0, y / 30.0, z / 40.0) * 0.5;
			return noise + fade * 0.8 - 0.7;
		}
	}
}

// Stand-in for the host game's B173 density: octave noise around a height falloff, seeded from the world seed.
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.perlin.DensityGenerator;
import net.minecraft.core.world.noise.BetaPerlinNoise;

/**
 * Much simpler than the beta 1.7.3 density, which blends two limit noises by a selector noise and
 * shapes them with scale and depth noise.
 */
public class DensityGeneratorOverworldB173 implements DensityGenerator {
	private final BetaPerlinNoise mainNoise;
	private final BetaPerlinNoise detailNoise;
	private final BetaPerlinNoise heightNoise;

	public DensityGeneratorOverworldB173(World world) {
		long seed = world.getRandomSeed();
		this.mainNoise = new BetaPerlinNoise(seed, 8, 0);
		this.detailNoise = new BetaPerlinNoise(seed, 4, 8);
		this.heightNoise = new BetaPerlinNoise(seed, 6, 16);
	}

	@Override
	public double getDensity(double x, double y, double z, int worldHeight) {
		double base = worldHeight / 2.0 + 4.0 + this.heightNoise.getNormalized(x / 400.0, 0.0, z / 400.0) * 40.0;
		double falloff = (base - y) / 8.0;
		double noise = this.mainNoise.getNormalized(x / 400.0, y / 300.0, z / 400.0) * 6.0 + this.detailNoise.getNormalized(x / 60.0, y / 40.0, z / 60.0) * 1.5;
		return falloff + noise;
	}
}

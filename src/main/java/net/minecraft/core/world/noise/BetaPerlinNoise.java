/*
 * Builds Beta-style Perlin noise whose octaves are BetaImprovedNoise instances drawn from one
 * Random.
 */
package net.minecraft.core.world.noise;

import java.util.Random;

public class BetaPerlinNoise extends BasePerlinNoise<BetaImprovedNoise> {
	public BetaPerlinNoise(long seed, int numOctaves) {
		super(seed, numOctaves);
	}

	public BetaPerlinNoise(long seed, int numOctaves, int pre) {
		super(seed, numOctaves, pre);
	}

	@Override
	protected BetaImprovedNoise[] newOctaves(Random random, int numOctaves) {
		BetaImprovedNoise[] levels = new BetaImprovedNoise[numOctaves];
		// Octaves are built in order from the same Random, so each takes the next part of its
		// sequence.
		for (int i = 0; i < numOctaves; i++)
			levels[i] = new BetaImprovedNoise(random);
		return levels;
	}


}

// Stand-in for the host game's octave noise: octaves of one noise kind, all seeded from one seed.
package net.minecraft.core.world.noise;

import java.util.Random;

public abstract class BasePerlinNoise<T extends BetaImprovedNoise> {
	protected final T[] octaves;

	public BasePerlinNoise(long seed, int numOctaves) {
		this(seed, numOctaves, 0);
	}

	public BasePerlinNoise(long seed, int numOctaves, int pre) {
		Random random = new Random(seed);
		for (int i = 0; i < pre; i++) random.nextLong();
		this.octaves = this.newOctaves(random, numOctaves);
	}

	protected abstract T[] newOctaves(Random random, int numOctaves);

	public double get(double x, double y, double z) {
		double total = 0.0;
		double scale = 1.0;
		for (T octave : this.octaves) {
			total += octave.get(x * scale, y * scale, z * scale) / scale;
			scale /= 2.0;
		}
		return total;
	}

	public double get(double x, double z) {
		return this.get(x, 0.0, z);
	}

	public double getNormalized(double x, double y, double z) {
		return this.get(x, y, z) / ((1L << this.octaves.length) - 1L);
	}

	public int getNumOctaves() {
		return this.octaves.length;
	}
}

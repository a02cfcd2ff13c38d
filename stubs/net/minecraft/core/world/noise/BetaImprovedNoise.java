// Stand-in for the host game's improved gradient noise: a permutation shuffled from the given random.
package net.minecraft.core.world.noise;

import java.util.Random;

public class BetaImprovedNoise {
	private final int[] permutations = new int[512];
	public final double xCoord;
	public final double yCoord;
	public final double zCoord;

	public BetaImprovedNoise(Random random) {
		this.xCoord = random.nextDouble() * 256.0;
		this.yCoord = random.nextDouble() * 256.0;
		this.zCoord = random.nextDouble() * 256.0;
		for (int i = 0; i < 256; i++) this.permutations[i] = i;
		for (int i = 0; i < 256; i++) {
			int j = random.nextInt(256 - i) + i;
			int t = this.permutations[i];
			this.permutations[i] = this.permutations[j];
			this.permutations[j] = t;
			this.permutations[i + 256] = this.permutations[i];
		}
	}

	private static double fade(double t) {
		return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	private static double grad(int hash, double x, double y, double z) {
		int h = hash & 15;
		double u = h < 8 ? x : y;
		double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}

	public double get(double x, double y, double z) {
		x += this.xCoord;
		y += this.yCoord;
		z += this.zCoord;
		int fx = (int) Math.floor(x);
		int fy = (int) Math.floor(y);
		int fz = (int) Math.floor(z);
		int X = fx & 255, Y = fy & 255, Z = fz & 255;
		x -= fx;
		y -= fy;
		z -= fz;
		double u = fade(x), v = fade(y), w = fade(z);
		int[] p = this.permutations;
		int A = p[X] + Y, AA = p[A] + Z, AB = p[A + 1] + Z;
		int B = p[X + 1] + Y, BA = p[B] + Z, BB = p[B + 1] + Z;
		return lerp(w,
			lerp(v, lerp(u, grad(p[AA], x, y, z), grad(p[BA], x - 1, y, z)),
				lerp(u, grad(p[AB], x, y - 1, z), grad(p[BB], x - 1, y - 1, z))),
			lerp(v, lerp(u, grad(p[AA + 1], x, y, z - 1), grad(p[BA + 1], x - 1, y, z - 1)),
				lerp(u, grad(p[AB + 1], x, y - 1, z - 1), grad(p[BB + 1], x - 1, y - 1, z - 1))));
	}
}

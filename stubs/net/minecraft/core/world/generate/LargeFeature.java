// Stand-in for the host game's large feature: carves a chunk from features that start in the chunks around it.
package net.minecraft.core.world.generate;

import java.util.Random;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

public abstract class LargeFeature {
	protected int radius = 4;

	public void apply(World world, Chunk chunk) {
		long seed = world.getRandomSeed();
		Random random = new Random(seed);
		long a = random.nextLong() / 2L * 2L + 1L;
		long b = random.nextLong() / 2L * 2L + 1L;
		for (int cx = chunk.xPosition - this.radius; cx <= chunk.xPosition + this.radius; cx++) {
			for (int cz = chunk.zPosition - this.radius; cz <= chunk.zPosition + this.radius; cz++) {
				random.setSeed((cx * a) ^ (cz * b) ^ seed);
				this.doGeneration(world, random, cx, cz, chunk);
			}
		}
	}

	protected abstract void doGeneration(World world, Random random, int startChunkX, int startChunkZ, Chunk chunk);
}

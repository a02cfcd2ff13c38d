// Stand-in for the host game's overworld decorator: seeded per chunk, it places the occasional stone pillar through an open gap.
package net.minecraft.core.world.generate.chunk.perlin.overworld;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkDecorator;
import net.minecraft.core.world.generate.feature.WorldFeaturePillar;

public class ChunkDecoratorOverworld implements ChunkDecorator {
	protected final World world;

	public ChunkDecoratorOverworld(World world) {
		this.world = world;
	}

	@Override
	public void decorate(Chunk chunk) {
		Random random = new Random(this.world.getRandomSeed() ^ (chunk.xPosition * 987234911L + chunk.zPosition * 1029837461L));
		if (random.nextInt(24) != 0) return;
		int x = chunk.xPosition * 16 + 8 + random.nextInt(16);
		int z = chunk.zPosition * 16 + 8 + random.nextInt(16);
		int y = 8 + random.nextInt(Math.max(1, this.world.getHeightBlocks() - 16));
		if (this.world.getBlockId(x, y, z) != 0) return;
		new WorldFeaturePillar(Blocks.STONE.id(), false).place(this.world, random, x, y, z);
	}
}

/*
 * Builds worlds directly from World and LevelData, with no client, and runs chunk generators and a
 * pillar feature on them. blocks flattens a chunk's block ids in x, then z, then y order, so two
 * chunks can be compared as arrays. The tests check that the B173 generator's terrain depends on
 * the seed, that floating terrain keeps the lowest quarter of the height empty, and that stone
 * pillars placed between two dirt slabs stay within fixed bounds.
 */
package net.minecraft.core.world.generate;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.perlin.overworld.b173.ChunkGeneratorOverworldB173;
import net.minecraft.core.world.generate.chunk.perlin.overworld.floating.ChunkGeneratorOverworldFloating;
import net.minecraft.core.world.generate.feature.WorldFeaturePillar;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

import org.junit.jupiter.api.Test;

class GenerationTest {
	private static World world(long seed, WorldType type) {
		return new World(null, new LevelData("Test", seed, "default"), Dimension.OVERWORLD, type);
	}

	private static int[] blocks(Chunk chunk) {
		int[] ids = new int[16 * 16 * chunk.getHeight()];
		int i = 0;
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				for (int y = 0; y < chunk.getHeight(); y++)
					ids[i++] = chunk.getBlockId(x, y, z);
		return ids;
	}

	@Test
	void b173TerrainIsTheSameForOneSeedAndDiffersForAnother() {
		// The same chunk, (3, -2), is generated from a fresh world three times: the two runs with
		// seed 1234 must match block for block, the run with seed 99 must differ, and the chunk
		// must hold at least one non-zero id.
		int[] first = blocks(new ChunkGeneratorOverworldB173(world(1234L, WorldTypes.OVERWORLD_DEFAULT)).generate(3, -2));
		int[] same = blocks(new ChunkGeneratorOverworldB173(world(1234L, WorldTypes.OVERWORLD_DEFAULT)).generate(3, -2));
		int[] other = blocks(new ChunkGeneratorOverworldB173(world(99L, WorldTypes.OVERWORLD_DEFAULT)).generate(3, -2));
		assertArrayEquals(first, same);
		assertFalse(java.util.Arrays.equals(first, other));
		assertTrue(java.util.Arrays.stream(first).anyMatch(id -> id != 0));
	}

	@Test
	void floatingTerrainLeavesTheBottomOfTheWorldEmpty() {
		World world = world(1234L, WorldTypes.OVERWORLD_FLOATING);
		int solidLow = 0;
		int solidHigh = 0;
		for (int cx = -4; cx < 4; cx++) {
			// Eight chunks, x -4 to 3 at z 0, are each generated by a new generator; any block
			// below a quarter of the chunk height counts as low.
			Chunk chunk = new ChunkGeneratorOverworldFloating(world).generate(cx, 0);
			for (int x = 0; x < 16; x++)
				for (int z = 0; z < 16; z++)
					for (int y = 0; y < chunk.getHeight(); y++)
						if (chunk.getBlockId(x, y, z) != 0) {
							if (y < chunk.getHeight() / 4) solidLow++;
							else solidHigh++;
						}
		}
		assertEquals(0, solidLow);
		assertTrue(solidHigh > 0);
	}

	@Test
	void pillarFillsTheGapAndReachesAtMostFiveBlocksIntoFloorAndCeiling() {
		World world = world(1L, WorldTypes.EMPTY);
		for (int x = -10; x <= 10; x++)
			for (int z = -10; z <= 10; z++) {
				// Two 21 by 21 dirt slabs at y 10 and y 40 leave a gap of 29 blocks between them,
				// and the pillars start at y 20 inside it.
				world.setBlock(x, 10, z, Blocks.DIRT.id());
				world.setBlock(x, 40, z, Blocks.DIRT.id());
			}
		int placedInGap = 0;
		for (long seed = 0; seed < 8; seed++) {
			// Eight seeds give eight pillars at the same spot, and each placement must report
			// success.
			assertTrue(new WorldFeaturePillar(Blocks.STONE.id(), false).place(world, new Random(seed), 0, 20, 0));
		}
		for (int x = -10; x <= 10; x++)
			for (int z = -10; z <= 10; z++)
				for (int y = 0; y < world.getHeightBlocks(); y++) {
					if (world.getBlockId(x, y, z) != Blocks.STONE.id()) continue;
					// Stone may reach at most 5 blocks past either slab, so y 5 to 45, and at most
					// 8 blocks out from the centre column.
					assertTrue(y >= 5 && y <= 45, "stone at y " + y);
					assertTrue(Math.abs(x) <= 8 && Math.abs(z) <= 8, "stone at x " + x + " z " + z);
					// Only stone strictly between the two slabs counts as filling the gap.
					if (y > 10 && y < 40) placedInGap++;
				}
		assertTrue(placedInGap > 0);
	}
}

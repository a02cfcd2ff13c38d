// Stand-in for the host game's flat and empty generators: the same layers in every column.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

public class ChunkGeneratorFlat extends ChunkGenerator {
	private final int[] layers;

	public ChunkGeneratorFlat(World world, int... layers) {
		super(world);
		this.layers = layers;
	}

	@Override
	protected void fill(Chunk chunk) {
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				for (int y = 0; y < this.layers.length && y < chunk.getHeight(); y++)
					chunk.setBlockRaw(x, y, z, this.layers[y], 0);
	}

	@Override
	public void decorate(Chunk chunk) {
	}
}

// Stand-in for the host game's empty chunk: air everywhere, writes ignored.
package net.minecraft.core.world.chunk;

import net.minecraft.core.world.World;

public class EmptyChunk extends Chunk {
	public EmptyChunk(World world, int xPosition, int zPosition) {
		super(world, xPosition, zPosition);
	}

	@Override
	public int getBlockId(int x, int y, int z) {
		return 0;
	}

	@Override
	public int getBlockMetadata(int x, int y, int z) {
		return 0;
	}

	@Override
	public void setBlockRaw(int x, int y, int z, int id, int meta) {
	}

	@Override
	public boolean setBlockIDWithMetadata(int x, int y, int z, int id, int meta) {
		return false;
	}

	@Override
	public boolean setBlockMetadata(int x, int y, int z, int meta) {
		return false;
	}

	@Override
	public boolean isChunkEmpty() {
		return true;
	}
}

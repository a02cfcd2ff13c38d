// Stand-in for the host game's model-viewer chunk: air everywhere except the one display block.
package net.minecraft.core.world.chunk;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.world.World;

public class DisplayChunk extends Chunk {
	public static int displayBlockId = 0;
	public static int displayBlockMeta = 0;
	public static int displayBlockPosX = 0;
	public static int displayBlockPosY = 0;
	public static int displayBlockPosZ = 0;
	public static TileEntity displayTileEntity = null;

	public DisplayChunk(World world, int xPosition, int zPosition) {
		super(world, xPosition, zPosition);
	}

	private boolean isDisplayPos(int x, int y, int z) {
		return this.xPosition * 16 + x == displayBlockPosX && y == displayBlockPosY && this.zPosition * 16 + z == displayBlockPosZ;
	}

	@Override
	public int getBlockId(int x, int y, int z) {
		return this.isDisplayPos(x, y, z) ? displayBlockId : 0;
	}

	@Override
	public int getBlockMetadata(int x, int y, int z) {
		return this.isDisplayPos(x, y, z) ? displayBlockMeta : 0;
	}

	@Override
	public boolean setBlockIDWithMetadata(int x, int y, int z, int id, int meta) {
		if (!this.isDisplayPos(x, y, z)) return false;
		displayBlockId = id;
		displayBlockMeta = meta;
		return true;
	}

	@Override
	public boolean setBlockMetadata(int x, int y, int z, int meta) {
		if (!this.isDisplayPos(x, y, z)) return false;
		displayBlockMeta = meta;
		return true;
	}
}

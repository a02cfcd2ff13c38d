// Stand-in for the host game's tile entity: extra state kept for one block position.
package net.minecraft.core.block.entity;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class TileEntity {
	public World worldObj;
	public int x;
	public int y;
	public int z;

	public boolean canBeCarried(World world, Player player) {
		return false;
	}

	public TileEntity pickup(World world, Player player) {
		return this;
	}

	/**
	 * Puts the carried tile entity down against the clicked side, where that space is empty.
	 */
	public boolean tryPlace(World world, Player player, int x, int y, int z, Side side, double xPlaced, double yPlaced) {
		int px = x + side.getOffsetX();
		int py = y + side.getOffsetY();
		int pz = z + side.getOffsetZ();
		if (world.getBlockId(px, py, pz) != 0 || world.getTileEntity(px, py, pz) != null) return false;
		world.setTileEntity(px, py, pz, this);
		return true;
	}
}

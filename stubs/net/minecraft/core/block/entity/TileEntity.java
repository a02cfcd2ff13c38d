// Stand-in for the host game's tile entity: extra state kept for one block position.
package net.minecraft.core.block.entity;

import net.minecraft.core.entity.player.Player;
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
}

// Stand-in for the host game's bed: using it lays the player down in it.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicBed extends BlockLogic {
	public BlockLogicBed(Block<?> block) {
		super(block, Material.cloth);
	}

	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		player.sleepInBedAt(x, y, z);
		return true;
	}
}

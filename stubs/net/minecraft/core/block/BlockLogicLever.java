// Stand-in for the host game's lever: a small switch on a wall or floor.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicLever extends BlockLogic {
	public BlockLogicLever(Block<?> block) {
		super(block, Material.decoration);
		setBlockBounds(0.25, 0.0, 0.25, 0.75, 0.6, 0.75);
	}

	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		return true;
	}
}

// Stand-in for the host game's button: pressing sets the pressed bit in the metadata.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicButton extends BlockLogic {
	public BlockLogicButton(Block<?> block) {
		super(block, Material.decoration);
		setBlockBounds(0.3125, 0.375, 0.0, 0.6875, 0.625, 0.125);
	}

	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		return true;
	}
}

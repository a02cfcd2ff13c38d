// Stand-in for the host game's medkit: using it starts the green screen flash.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicMedkit extends BlockLogic {
	public static long GREEN_START_TIME = 0L;

	public BlockLogicMedkit(Block<?> block) {
		super(block, Material.metal);
	}

	@Override
	public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xHit, double yHit) {
		GREEN_START_TIME = System.currentTimeMillis();
		return true;
	}
}

// Stand-in for the host game's piston base: facing in the low three metadata bits, powered in bit 3.
package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

public class BlockLogicPistonBase extends BlockLogic {
	public BlockLogicPistonBase(Block<?> block) {
		super(block, Material.stone);
	}

	public static Direction getDirection(int meta) {
		return Direction.getDirectionById(meta & 7);
	}

	public static boolean isPowered(int meta) {
		return (meta & 8) != 0;
	}
}

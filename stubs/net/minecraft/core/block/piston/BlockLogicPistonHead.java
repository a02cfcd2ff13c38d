// Stand-in for the host game's piston head: facing in the low three metadata bits, piston type in bits 3 and 4.
package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

public class BlockLogicPistonHead extends BlockLogic {
	public BlockLogicPistonHead(Block<?> block) {
		super(block, Material.stone);
	}

	public static Direction getDirectionFromMeta(int meta) {
		return Direction.getDirectionById(meta & 7);
	}

	public static int getPistonType(int meta) {
		return meta >> 3 & 3;
	}

	public static int setPistonType(int type, int meta) {
		return (meta & ~0x18) | ((type & 3) << 3);
	}
}

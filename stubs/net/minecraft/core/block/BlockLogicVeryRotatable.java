// Stand-in for the host game's blocks facing any of six directions: the facing sits in the low three metadata bits.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

public class BlockLogicVeryRotatable extends BlockLogic {
	public BlockLogicVeryRotatable(Block<?> block, Material material) {
		super(block, material);
	}

	public static int setDirection(int meta, Direction direction) {
		return (meta & ~7) | direction.getId();
	}

	public static Direction metaToDirection(int meta) {
		return Direction.getDirectionById(meta & 7);
	}
}

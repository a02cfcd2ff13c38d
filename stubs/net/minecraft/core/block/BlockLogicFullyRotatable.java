// Stand-in for the host game's blocks facing any of six directions, facing stored as a direction id.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

public class BlockLogicFullyRotatable extends BlockLogic {
	public BlockLogicFullyRotatable(Block<?> block, Material material) {
		super(block, material);
	}

	public static int directionToMeta(Direction direction) {
		return direction.getId() & 7;
	}

	public static Direction metaToDirection(int meta) {
		return Direction.getDirectionById(meta & 7);
	}
}

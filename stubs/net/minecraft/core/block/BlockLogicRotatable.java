// Stand-in for the host game's horizontally facing blocks: the facing sits in the low two metadata bits.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

public class BlockLogicRotatable extends BlockLogic {
	private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

	public BlockLogicRotatable(Block<?> block, Material material) {
		super(block, material);
	}

	static int horizontalIndex(Direction direction) {
		for (int i = 0; i < HORIZONTAL.length; i++) {
			if (HORIZONTAL[i] == direction) return i;
		}
		return 0;
	}

	static Direction horizontalDirection(int index) {
		return HORIZONTAL[index & 3];
	}

	public static int setDirection(int meta, Direction direction) {
		return (meta & ~3) | horizontalIndex(direction);
	}

	public static Direction getDirection(int meta) {
		return horizontalDirection(meta & 3);
	}
}

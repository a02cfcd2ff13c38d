// Stand-in for the host game's chest: the facing sits in the low two metadata bits.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

public class BlockLogicChest extends BlockLogic {
	public BlockLogicChest(Block<?> block) {
		super(block, Material.wood);
	}

	public static int getMetaWithDirection(int meta, Direction direction) {
		return (meta & ~3) | BlockLogicRotatable.horizontalIndex(direction);
	}

	public static Direction getDirectionFromMeta(int meta) {
		return BlockLogicRotatable.horizontalDirection(meta & 3);
	}
}

// Stand-in for the host game's stackable flowers: the extra flower count sits in metadata bits 4 and 5.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class BlockLogicFlowerStackable extends BlockLogic {
	public BlockLogicFlowerStackable(Block<?> block) {
		super(block, Material.plant);
		setBlockBounds(0.3, 0.0, 0.3, 0.7, 0.6, 0.7);
	}

	public static int setStackCount(int meta, int count) {
		return (meta & ~0x30) | ((count & 3) << 4);
	}

	public static int getStackCount(int meta) {
		return meta >> 4 & 3;
	}
}

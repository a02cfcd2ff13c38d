// Stand-in for the host game's painted block kinds: the dye colour sits in the low four metadata bits.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.DyeColor;

public class BlockLogicPainted extends BlockLogic implements IPainted {
	public BlockLogicPainted(Block<?> block, Material material) {
		super(block, material);
	}

	@Override
	public int toMetadata(DyeColor color) {
		return color.blockMeta;
	}

	@Override
	public DyeColor fromMetadata(int meta) {
		return DyeColor.colorFromBlockMeta(meta & 15);
	}
}

// Stand-in for the host game's portal: its dye colour sits in the high four metadata bits.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.DyeColor;

public class BlockLogicPortal extends BlockLogic implements IPainted {
	public BlockLogicPortal(Block<?> block) {
		super(block, Material.portal);
	}

	@Override
	public int toMetadata(DyeColor color) {
		return color.blockMeta << 4;
	}

	@Override
	public DyeColor fromMetadata(int meta) {
		return DyeColor.colorFromBlockMeta(meta >> 4 & 15);
	}
}

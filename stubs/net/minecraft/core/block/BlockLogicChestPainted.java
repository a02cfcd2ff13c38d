// Stand-in for the host game's painted chest: facing in the low bits, dye colour in the high four bits.
package net.minecraft.core.block;

import net.minecraft.core.util.helper.DyeColor;

public class BlockLogicChestPainted extends BlockLogicChest implements IPainted {
	public BlockLogicChestPainted(Block<?> block) {
		super(block);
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

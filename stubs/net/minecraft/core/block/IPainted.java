// Stand-in for the host game's interface of block kinds that carry a dye colour in their metadata.
package net.minecraft.core.block;

import net.minecraft.core.util.helper.DyeColor;

public interface IPainted {
	int toMetadata(DyeColor color);

	DyeColor fromMetadata(int meta);
}

// Stand-in for the host game's glass model: a transparent cube, keeping the glass texture path prefix.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelGlass<T extends BlockLogic> extends BlockModelTransparent<T> {
	public final String texturePrefix;

	public BlockModelGlass(Block<T> block, String texturePrefix) {
		super(block, false);
		this.texturePrefix = texturePrefix;
	}
}

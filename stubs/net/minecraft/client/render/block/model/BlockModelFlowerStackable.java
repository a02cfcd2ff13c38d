// Stand-in for the host game's stackable flower model: drawn within the block's bounds, keeping its texture path prefix.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFlowerStackable<T extends BlockLogic> extends BlockModelStandard<T> {
	public final String texturePrefix;

	public BlockModelFlowerStackable(Block<T> block, String texturePrefix) {
		super(block);
		this.texturePrefix = texturePrefix;
	}
}

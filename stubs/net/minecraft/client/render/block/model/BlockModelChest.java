// Stand-in for the host game's chest model: a cube, keeping the chest's texture path prefix.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelChest<T extends BlockLogic> extends BlockModelStandard<T> {
	public final String texturePrefix;

	public BlockModelChest(Block<T> block, String texturePrefix) {
		super(block);
		this.texturePrefix = texturePrefix;
	}
}

// Stand-in for the host game's lever model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelLever<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelLever(Block<T> block) {
		super(block);
	}
}

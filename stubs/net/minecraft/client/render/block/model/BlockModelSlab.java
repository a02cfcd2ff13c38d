// Stand-in for the host game's slab model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelSlab<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelSlab(Block<T> block) {
		super(block);
	}
}

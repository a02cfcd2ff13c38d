// Stand-in for the host game's fence model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFence<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFence(Block<T> block) {
		super(block);
	}
}

// Stand-in for the host game's rope model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelRope<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelRope(Block<T> block) {
		super(block);
	}
}

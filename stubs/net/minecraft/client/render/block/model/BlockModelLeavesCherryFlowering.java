// Stand-in for the host game's flowering cherry leaves model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelLeavesCherryFlowering<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelLeavesCherryFlowering(Block<T> block) {
		super(block);
	}
}

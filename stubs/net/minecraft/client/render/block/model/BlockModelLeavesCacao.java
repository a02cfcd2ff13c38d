// Stand-in for the host game's cacao leaves model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelLeavesCacao<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelLeavesCacao(Block<T> block) {
		super(block);
	}
}

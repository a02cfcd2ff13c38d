// Stand-in for the host game's ladder model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelLadder<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelLadder(Block<T> block) {
		super(block);
	}
}

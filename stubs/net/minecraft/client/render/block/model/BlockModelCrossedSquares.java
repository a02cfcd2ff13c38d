// Stand-in for the host game's crossed-squares plant model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelCrossedSquares<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelCrossedSquares(Block<T> block) {
		super(block);
	}
}

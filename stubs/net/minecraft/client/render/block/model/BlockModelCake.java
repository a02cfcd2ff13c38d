// Stand-in for the host game's cake model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelCake<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelCake(Block<T> block) {
		super(block);
	}
}

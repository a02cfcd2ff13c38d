// Stand-in for the host game's layer model: drawn within the block's layered bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelLayer<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelLayer(Block<T> block) {
		super(block);
	}
}

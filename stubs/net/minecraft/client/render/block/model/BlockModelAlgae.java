// Stand-in for the host game's algae model: drawn within the block's own thin bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelAlgae<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelAlgae(Block<T> block) {
		super(block);
	}
}

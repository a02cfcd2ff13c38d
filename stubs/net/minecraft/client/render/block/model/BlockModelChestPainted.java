// Stand-in for the host game's painted chest model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelChestPainted<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelChestPainted(Block<T> block) {
		super(block);
	}
}

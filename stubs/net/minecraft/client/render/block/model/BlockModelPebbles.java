// Stand-in for the host game's pebbles overlay model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelPebbles<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelPebbles(Block<T> block) {
		super(block);
	}
}

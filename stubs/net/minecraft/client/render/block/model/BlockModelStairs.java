// Stand-in for the host game's stairs model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelStairs<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelStairs(Block<T> block) {
		super(block);
	}
}

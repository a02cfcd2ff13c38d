// Stand-in for the host game's fire model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFire<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFire(Block<T> block) {
		super(block);
	}
}

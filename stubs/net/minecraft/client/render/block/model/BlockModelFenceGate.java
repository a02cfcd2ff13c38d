// Stand-in for the host game's fence gate model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFenceGate<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFenceGate(Block<T> block) {
		super(block);
	}
}

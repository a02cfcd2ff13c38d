// Stand-in for the host game's redstone wire model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelWireRedstone<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelWireRedstone(Block<T> block) {
		super(block);
	}
}

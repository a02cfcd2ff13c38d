// Stand-in for the host game's farmland model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFarmland<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFarmland(Block<T> block) {
		super(block);
	}
}

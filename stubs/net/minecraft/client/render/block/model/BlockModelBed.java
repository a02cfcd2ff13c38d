// Stand-in for the host game's bed model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelBed<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelBed(Block<T> block) {
		super(block);
	}
}

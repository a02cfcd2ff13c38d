// Stand-in for the host game's pumpkin crop model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelCropsPumpkin<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelCropsPumpkin(Block<T> block) {
		super(block);
	}
}

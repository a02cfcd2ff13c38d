// Stand-in for the host game's brazier model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelBrazier<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelBrazier(Block<T> block) {
		super(block);
	}
}

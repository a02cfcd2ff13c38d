// Stand-in for the host game's basket model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelBasket<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelBasket(Block<T> block) {
		super(block);
	}
}

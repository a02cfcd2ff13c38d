// Stand-in for the host game's lantern model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelLantern<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelLantern(Block<T> block) {
		super(block);
	}
}

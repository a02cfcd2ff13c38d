// Stand-in for the host game's furnace model: a cube with its front texture.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFurnace<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFurnace(Block<T> block) {
		super(block);
	}
}

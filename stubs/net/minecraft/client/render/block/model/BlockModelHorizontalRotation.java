// Stand-in for the host game's horizontally rotated block model: a cube with its front texture.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelHorizontalRotation<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelHorizontalRotation(Block<T> block) {
		super(block);
	}
}

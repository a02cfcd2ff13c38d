// Stand-in for the host game's fully rotatable block model: a cube with top/bottom/side textures.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelFullyRotatable<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelFullyRotatable(Block<T> block) {
		super(block);
	}
}

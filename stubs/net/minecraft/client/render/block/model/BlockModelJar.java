// Stand-in for the host game's jar model: a cube within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelJar<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelJar(Block<T> block) {
		super(block);
	}
}

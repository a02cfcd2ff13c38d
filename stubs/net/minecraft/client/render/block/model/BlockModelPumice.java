// Stand-in for the host game's pumice model: a cube.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelPumice<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelPumice(Block<T> block) {
		super(block);
	}
}

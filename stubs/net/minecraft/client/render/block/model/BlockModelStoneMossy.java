// Stand-in for the host game's mossy stone model: a cube.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelStoneMossy<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelStoneMossy(Block<T> block) {
		super(block);
	}
}

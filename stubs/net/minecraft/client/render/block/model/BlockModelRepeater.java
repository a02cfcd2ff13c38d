// Stand-in for the host game's repeater model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelRepeater<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelRepeater(Block<T> block) {
		super(block);
	}
}

// Stand-in for the host game's trapdoor model: drawn within the block's bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelTrapDoor<T extends BlockLogic> extends BlockModelStandard<T> {
	public BlockModelTrapDoor(Block<T> block) {
		super(block);
	}
}

// Stand-in for the host game's marble capstone slab model: a slab.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelSlabMarble<T extends BlockLogic> extends BlockModelSlab<T> {
	public BlockModelSlabMarble(Block<T> block) {
		super(block);
	}
}

// Stand-in for the host game's activator block model: a cube whose front follows its facing.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelActivator<T extends BlockLogic> extends BlockModelVeryRotatable<T> {
	public BlockModelActivator(Block<T> block) {
		super(block);
	}
}

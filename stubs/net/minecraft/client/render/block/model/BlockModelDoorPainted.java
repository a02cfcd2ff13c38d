// Stand-in for the host game's painted door model: a door that knows whether it is the top half.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelDoorPainted<T extends BlockLogic> extends BlockModelDoor<T> {
	public final boolean isTop;

	public BlockModelDoorPainted(Block<T> block, boolean isTop) {
		super(block);
		this.isTop = isTop;
	}
}

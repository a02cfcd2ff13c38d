// Stand-in for the host game's glass door model: a door drawn on the translucent layer.
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

public class BlockModelDoorGlass<T extends BlockLogic> extends BlockModelDoor<T> {
	public BlockModelDoorGlass(Block<T> block) {
		super(block);
	}
}

// Stand-in for the host game's painted trapdoor model: planks colour from the metadata.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.Nullable;

public class BlockModelTrapDoorPainted<T extends BlockLogic> extends BlockModelTrapDoor<T> {
	public BlockModelTrapDoorPainted(Block<T> block) {
		super(block);
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int meta) {
		return BlockModelPlanksPainted.texCoords[meta & 15];
	}
}

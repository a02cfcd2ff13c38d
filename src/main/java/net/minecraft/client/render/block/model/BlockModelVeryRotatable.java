/*
 * Model for blocks that can face any of six directions. Texture lookups send each requested side
 * through getRotatedSide, using the facing decoded from metadata, so one south-facing texture set
 * follows the block's orientation. World rendering also sets UV rotations on the shared
 * renderBlocks for up and down facings and resets them afterwards. Standalone drawing uses
 * metadata 3 and fixed item display poses.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.BlockLogicVeryRotatable;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.DisplayPos;

public class BlockModelVeryRotatable<T extends BlockLogic> extends BlockModelStandard<T> {
	/**
	 * Display transforms registered by the constructor under the names gui, head and
	 * firstperson_righthand.
	 */
	protected static final DisplayPos ROTATABLE_GUI = new DisplayPos(0, 0, 0, 30, 45, 0, 0.625f, 0.625f, 0.625f);
	protected static final DisplayPos ROTATABLE_HEAD = new DisplayPos(0, 0, 0, 0, -180, 0, 1f, 1f, 1);
	protected static final DisplayPos ROTATABLE_FIRST_PERSON_RIGHT_HAND = new DisplayPos(0, 0, 0, 0, -45, 0, 0.4f, 0.4f, 0.4f);
	
	public BlockModelVeryRotatable(Block<T> block) {
		super(block);
		setDisplayPos("gui", ROTATABLE_GUI);
		setDisplayPos("head", ROTATABLE_HEAD);
		setDisplayPos("firstperson_righthand", ROTATABLE_FIRST_PERSON_RIGHT_HAND);
	}
	
	@Override
	public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		int meta = worldSource.getBlockMetadata(x, y, z);
		Direction dir = BlockLogicVeryRotatable.metaToDirection(meta);
		// For vertical facings the south and north faces get UV rotations 1 and 2 so their
		// textures turn with the block.
		if(dir == Direction.DOWN || dir == Direction.UP) {
			renderBlocks.uvRotateSouth = 1;
			renderBlocks.uvRotateNorth = 2;
		}
		boolean result = super.render(tessellator, worldSource, x, y, z);
		// renderBlocks is shared, so the rotations are cleared after every draw; otherwise blocks
		// drawn later would inherit them.
		renderBlocks.resetRenderBlocks();
		return result;
	}
	
	@Override
	public void renderStandalone(@NotNull Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate) {
		// The given metadata is replaced by 3, so standalone drawings always show the same facing
		// whatever the item data.
		super.renderStandalone(tessellator, 3, brightness, alpha, lightmapCoordinate);
	}

	@Override
	@Nullable
	public IconCoordinate getBlockOverbrightTextureFromSideAndMeta(Side side, int data) {
		return super.getBlockOverbrightTextureFromSideAndMeta(getRotatedSide(side, data), data);
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
		return super.getBlockTextureFromSideAndMetadata(getRotatedSide(side, data), data);
	}
	
	/**
	 * SOUTH keeps the side, and EAST, NORTH and WEST rotate its direction by 1, 2 and 3 steps. UP
	 * and DOWN swap north/south with top/bottom and differ only in which of top and bottom becomes
	 * north. Any other direction gives BOTTOM. Example: on an UP-facing block a request for NORTH
	 * returns TOP, and a request for TOP returns SOUTH.
	 */
	public Side getRotatedSide(Side side, int data) {
		Direction dir = BlockLogicVeryRotatable.metaToDirection(data);
		switch (dir) {
			case SOUTH:
				return side;
			case EAST:
				return side.getDirection().rotate(1).getSide();
			case NORTH:
				return side.getDirection().rotate(2).getSide();
			case WEST:
				return side.getDirection().rotate(3).getSide();
			case UP:
				switch (side) {
					case NORTH:
						return Side.TOP;
					case SOUTH:
						return Side.BOTTOM;
					case TOP:
						return Side.SOUTH;
					case BOTTOM:
						return Side.NORTH;
					default:
						return side;
				}
			case DOWN:
				switch (side) {
					case NORTH:
						return Side.TOP;
					case SOUTH:
						return Side.BOTTOM;
					case TOP:
						return Side.NORTH;
					case BOTTOM:
						return Side.SOUTH;
					default:
						return side;
				}
			default:
				return Side.BOTTOM;
		}
	}
}

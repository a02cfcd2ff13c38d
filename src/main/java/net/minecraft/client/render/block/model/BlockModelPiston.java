/*
 * Renders a piston base as a standard cube whose per-face textures and UV rotations follow the
 * facing stored in block metadata. When the piston is extended, the cube is shortened on its
 * facing side by headThickness so the separately drawn head can occupy that space. The model sets
 * rotation fields on the shared renderBlocks, draws through renderStandardBlock, and then resets
 * those fields. During drawing, renderStandardBlock reads textures from
 * getBlockTextureFromSideAndMetadata, and the headless flag changes what that lookup returns.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockModelPiston<T extends BlockLogicPistonBase> extends BlockModelStandard<T> {

	private final IconCoordinate faceTexture;
	
	protected IconCoordinate sideTexture = TextureRegistry.getTexture("minecraft:block/piston/side");
	protected IconCoordinate topTexture = TextureRegistry.getTexture("minecraft:block/piston/top");
	protected IconCoordinate bottomTexture = TextureRegistry.getTexture("minecraft:block/piston/bottom");
	/**
	 * Fraction of a block removed from the base on its facing side while extended; the
	 * two-argument constructor sets 0.25.
	 */
	protected final double headThickness;

	public BlockModelPiston(Block<T> block, IconCoordinate faceTexture) {
		this(block, faceTexture, 0.25);
	}

	public BlockModelPiston(Block<T> block, IconCoordinate faceTexture, double headThickness) {
		super(block);
		this.headThickness = headThickness;
		this.faceTexture = faceTexture;
	}

	/**
	 * Replaces all three piston textures at once and returns this, so it can be chained after
	 * construction.
	 */
	public BlockModelPiston<T> setPistonTextures(IconCoordinate sideTexture, IconCoordinate topTexture, IconCoordinate bottomTexture) {
		this.sideTexture = sideTexture;
		this.topTexture = topTexture;
		this.bottomTexture = bottomTexture;
		return this;
	}

	public BlockModelPiston<T> setPistonTextures(String sideTexture, String topTexture, String bottomTexture) {
		return setPistonTextures(TextureRegistry.getTexture(sideTexture), TextureRegistry.getTexture(topTexture), TextureRegistry.getTexture(bottomTexture));
	}

	@Override
	public boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource blockAccess, int x, int y, int z) {
		return renderPistonBase(tessellator, blockAccess, x, y, z, false);
	}
	
	/**
	 * Only true while renderHeadless is running; the texture lookup reads it to pick the
	 * facing-side texture.
	 */
	private boolean headless = false;
	
	/**
	 * Forces the extended shape through noCulling and draws all faces. Both flags are cleared
	 * after drawing, so later renders of this model or of other blocks sharing renderBlocks behave
	 * normally again.
	 */
	public boolean renderHeadless(Tessellator tessellator, WorldSource world, int x, int y, int z) {
		renderBlocks.renderAllFaces = true;
		headless = true;
		boolean result = renderPistonBase(tessellator, world, x, y, z, true);
		headless = false;
		renderBlocks.renderAllFaces = false;
		return result;
	}

	/**
	 * Always returns true; the two branches differ only in the bounds passed to
	 * renderStandardBlock.
	 */
	protected boolean renderPistonBase(Tessellator tessellator, WorldSource blockAccess, int x, int y, int z, boolean noCulling) {
		int meta = blockAccess.getBlockMetadata(x, y, z);
		// bit 8 of the metadata marks an extended piston
		boolean extended = noCulling || (meta & 8) != 0;
		Direction direction = BlockLogicPistonBase.getDirection(meta);
		// Example with headThickness 0.25 facing UP: the bounds run from y 0 to 0.75, and the top
		// quarter is left for the head.
		if(extended) {
			AABB bounds;
			switch(direction) {
				case DOWN:
					renderBlocks.uvRotateEast = 3;
					renderBlocks.uvRotateWest = 3;
					renderBlocks.uvRotateSouth = 3;
					renderBlocks.uvRotateNorth = 3;
					bounds = AABB.getTemporaryBB(0.0D, headThickness, 0.0D, 1.0D, 1.0D, 1.0D);
					break;
				case UP:
					bounds = AABB.getTemporaryBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D - headThickness, 1.0D);
					break;
				case NORTH:
					renderBlocks.uvRotateSouth = 1;
					renderBlocks.uvRotateNorth = 2;
					bounds = AABB.getTemporaryBB(0.0D, 0.0D, headThickness, 1.0D, 1.0D, 1.0D);
					break;
				case SOUTH:
					renderBlocks.uvRotateSouth = 2;
					renderBlocks.uvRotateNorth = 1;
					renderBlocks.uvRotateTop = 3;
					renderBlocks.uvRotateBottom = 3;
					bounds = AABB.getTemporaryBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D - headThickness);
					break;
				case WEST:
					renderBlocks.uvRotateEast = 1;
					renderBlocks.uvRotateWest = 2;
					renderBlocks.uvRotateTop = 2;
					renderBlocks.uvRotateBottom = 1;
					bounds = AABB.getTemporaryBB(headThickness, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
					break;
				case EAST:
					renderBlocks.uvRotateEast = 2;
					renderBlocks.uvRotateWest = 1;
					renderBlocks.uvRotateTop = 1;
					renderBlocks.uvRotateBottom = 2;
					bounds = AABB.getTemporaryBB(0.0D, 0.0D, 0.0D, 1.0D - headThickness, 1.0D, 1.0D);
					break;
				default:
					bounds = AABB.getTemporaryBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
					break;
			}
			// The bounding box comes from AABB.getTemporaryBB and is used immediately, before
			// anything else requests another temporary box.
			renderBlocks.renderStandardBlock(tessellator, blockAccess, this, bounds, x, y, z);
			// Clears the UV rotations set above so they do not carry over to the next block drawn
			// with renderBlocks.
			renderBlocks.resetRenderBlocks();
		} else {
			switch(direction) {
				case DOWN:
					renderBlocks.uvRotateEast = 3;
					renderBlocks.uvRotateWest = 3;
					renderBlocks.uvRotateSouth = 3;
					renderBlocks.uvRotateNorth = 3;
					break;
				case NORTH:
					renderBlocks.uvRotateSouth = 1;
					renderBlocks.uvRotateNorth = 2;
					break;
				case SOUTH:
					renderBlocks.uvRotateSouth = 2;
					renderBlocks.uvRotateNorth = 1;
					renderBlocks.uvRotateTop = 3;
					renderBlocks.uvRotateBottom = 3;
					break;
				case WEST:
					renderBlocks.uvRotateEast = 1;
					renderBlocks.uvRotateWest = 2;
					renderBlocks.uvRotateTop = 2;
					renderBlocks.uvRotateBottom = 1;
					break;
				case EAST:
					renderBlocks.uvRotateEast = 2;
					renderBlocks.uvRotateWest = 1;
					renderBlocks.uvRotateTop = 1;
					renderBlocks.uvRotateBottom = 2;
				default:
			}
			// A retracted piston uses the block's own full bounds, with only the UV rotations
			// chosen by direction.
			renderBlocks.renderStandardBlock(tessellator, blockAccess, this, block.getBounds(), x, y, z);
			renderBlocks.resetRenderBlocks();
		}
		return true;
	}

	@Override
	public void renderStandalone(@NotNull Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate) {
		// Ignores the given metadata and always renders with metadata 1.
		super.renderStandalone(tessellator, 1, brightness, alpha, lightmapCoordinate);
	}


	public IconCoordinate getFaceTexture() {
		return this.faceTexture;
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
		// Faces use the block's bottom texture when there is no direction. Otherwise the face
		// toward the piston's direction uses topTexture when powered or headless, and faceTexture
		// when not. The face opposite the direction uses bottomTexture, and every
		// other face uses sideTexture.
		final Direction direction = BlockLogicPistonBase.getDirection(data);

		if(direction == Direction.NONE) {
			return blockTextures.get(Side.BOTTOM);
		} else if(side.getDirection() == direction) {
			return !BlockLogicPistonBase.isPowered(data) && !headless ? this.faceTexture : this.topTexture;
		} else {
			return side.getDirection() == direction.getOpposite() ? this.bottomTexture : this.sideTexture;
		}
	}
}

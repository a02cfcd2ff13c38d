/*
 * Vertical slab model that takes its look from the model of the block named by the logic's
 * modelBlock. The parent's four texture tables are copied in by the constructor, and texture
 * lookups and the render layer are delegated to the parent at the fixed modelBlockMetadata.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicVerticalSlab;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.Nullable;

public class BlockModelVerticalSlab<T extends BlockLogicVerticalSlab> extends BlockModelStandard<T> {
	
	/**
	 * Field initialisers run right after super(block), so this.block is set here and parentModel
	 * is ready before the constructor body copies from it. The parent's model must already be
	 * registered.
	 */
	protected BlockModelStandard<T> parentModel = (BlockModelStandard<T>) BlockModelDispatcher.getInstance().getDispatch(this.block.getLogic().modelBlock);
	
	public BlockModelVerticalSlab(Block<T> block) {
		super(block);
		this.blockTextures.copy(parentModel.blockTextures);
		this.overbrightTextures.copy(parentModel.overbrightTextures);
		this.retroBlockTextures.copy(parentModel.retroBlockTextures);
		this.retroOverbrightTextures.copy(parentModel.retroOverbrightTextures);
		// Item bounds cover 0 to 0.5 along X and the full height and depth, i.e. half a block.
		withCustomItemBounds(0.0, 0.0, 0.0, 0.5, 1.0, 1.0);
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
		// The slab's own metadata is ignored, so every slab of this block draws with the same
		// parent textures.
		return parentModel.getBlockTextureFromSideAndMetadata(side, this.block.getLogic().modelBlockMetadata);
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTexture(WorldSource blockAccess, int x, int y, int z, Side side) {
		// The world position is not used; this gives the same result as the metadata-based lookup
		// above.
		return parentModel.getBlockTextureFromSideAndMetadata(side, this.block.getLogic().modelBlockMetadata);
	}

	@Override
	public int renderLayer() {
		return this.parentModel.renderLayer();
	}
}

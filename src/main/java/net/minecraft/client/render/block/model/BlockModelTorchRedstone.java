/*
 * Redstone torch model that keeps the plain torch geometry, takes the top-side texture from the
 * redstone wire model and takes particle textures from its own north texture.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockModelTorchRedstone<T extends BlockLogic> extends BlockModelTorch<T> {
	
	/**
	 * Looked up once when the class is initialised, so the wire's model must already be registered
	 * with the dispatcher by then and must be a BlockModelStandard for the cast to succeed.
	 */
	private static final BlockModelStandard<?> redstoneWire = ((BlockModelStandard<?>)BlockModelDispatcher.getInstance().getDispatch(Blocks.WIRE_REDSTONE));
	
	public BlockModelTorchRedstone(Block<T> block) {
		super(block);
	}
	
	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
		if (side == Side.TOP) 
			return redstoneWire.getBlockTextureFromSideAndMetadata(side, data);
		return super.getBlockTextureFromSideAndMetadata(side, data);
	}

	@Override
	@Nullable
	public IconCoordinate getParticleTexture(@NotNull Side side, int meta) {
		// side and meta are ignored, so every particle uses the north texture.
		return this.blockTextures.get(Side.NORTH);
	}

}

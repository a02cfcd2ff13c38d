// Stand-in for the host game's thin fence model: drawn within the block's bounds, keeping its four part textures.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

import org.jetbrains.annotations.Nullable;

public class BlockModelFenceThin<T extends BlockLogic> extends BlockModelStandard<T> {
	@Nullable
	public final IconCoordinate centerTexture;
	@Nullable
	public final IconCoordinate secondTexture;
	@Nullable
	public final IconCoordinate topTexture;
	@Nullable
	public final IconCoordinate columnTexture;

	public BlockModelFenceThin(Block<T> block, @Nullable IconCoordinate centerTexture, @Nullable IconCoordinate secondTexture, @Nullable IconCoordinate topTexture, @Nullable IconCoordinate columnTexture) {
		super(block);
		this.centerTexture = centerTexture;
		this.secondTexture = secondTexture;
		this.topTexture = topTexture;
		this.columnTexture = columnTexture;
	}
}

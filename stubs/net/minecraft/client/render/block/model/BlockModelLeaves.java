// Stand-in for the host game's leaves model: a cube using the fancy or fast leaf texture as the graphics option says.
package net.minecraft.client.render.block.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.Nullable;

public class BlockModelLeaves<T extends BlockLogic> extends BlockModelStandard<T> {
	protected final IconCoordinate fancyTexture;
	protected final IconCoordinate fastTexture;
	@Nullable
	protected final IconCoordinate retroFancyTexture;
	@Nullable
	protected final IconCoordinate retroFastTexture;

	public BlockModelLeaves(Block<T> block, String texture) {
		this(block, texture, false);
	}

	public BlockModelLeaves(Block<T> block, String texture, boolean hasRetroTexture) {
		super(block);
		this.fancyTexture = TextureRegistry.getTexture(texture + "_fancy");
		this.fastTexture = TextureRegistry.getTexture(texture + "_fast");
		this.retroFancyTexture = hasRetroTexture ? TextureRegistry.getTexture(texture + "_retro_fancy") : null;
		this.retroFastTexture = hasRetroTexture ? TextureRegistry.getTexture(texture + "_retro_fast") : null;
		blockTextures.setAll(fancyTexture);
	}

	protected boolean isFancy() {
		Minecraft mc = Minecraft.getMinecraft();
		return mc == null || mc.gameSettings == null || mc.gameSettings.fancyGraphics.value == 1;
	}

	@Override
	@Nullable
	public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int meta) {
		boolean fancy = isFancy();
		if (retroFancyTexture != null && isRetro()) {
			return fancy ? retroFancyTexture : retroFastTexture;
		}
		return fancy ? fancyTexture : fastTexture;
	}
}

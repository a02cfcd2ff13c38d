// Stand-in for the host game's block model base: one model per block, drawn through the renderer's plain quads.
package net.minecraft.client.render.block.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.type.WorldTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.DisplayPos;

/**
 * Base for block models: subclasses supply render and renderStandalone, the other render variants
 * fall back to render (renderWithOverrideTexture ignores its icon), and the remaining hooks return
 * fixed defaults except isRetro.
 */
public abstract class BlockModel<T extends BlockLogic> {
	public final Block<T> block;

	public BlockModel(Block<T> block) {
		this.block = block;
	}

	public abstract boolean render(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z);

	public boolean renderNoCulling(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		return render(tessellator, worldSource, x, y, z);
	}

	public boolean renderWithOverrideTexture(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z, IconCoordinate textureIndex) {
		return render(tessellator, worldSource, x, y, z);
	}

	public boolean renderOverbright(@NotNull Tessellator tessellator, @NotNull WorldSource worldSource, int x, int y, int z) {
		return false;
	}

	public abstract void renderStandalone(@NotNull Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate);

	public boolean shouldItemRender3d() {
		return false;
	}

	@NotNull
	public DisplayPos getItemDisplayPos(@NotNull String id) {
		return DisplayPos.DEFAULT_DISPLAY_POS;
	}

	public boolean hasOverbright() {
		return false;
	}

	@Nullable
	public IconCoordinate getParticleTexture(@NotNull Side side, int meta) {
		return null;
	}

	@Nullable
	public IconCoordinate getOverlayTexture(int meta) {
		return null;
	}

	public int particleColorIndex(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side, int meta) {
		return -1;
	}

	public int renderLayer() {
		return 0;
	}

	public boolean isRetro() {
		Minecraft mc = Minecraft.getMinecraft();
		return mc != null && mc.currentWorld != null && mc.currentWorld.getWorldType() == WorldTypes.OVERWORLD_RETRO;
	}
}

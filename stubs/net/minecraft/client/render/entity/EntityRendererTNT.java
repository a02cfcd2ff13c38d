// Stand-in for the host game's primed TNT renderer: the block's own model drawn at the entity.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

public class EntityRendererTNT extends EntityRenderer<Entity> {
	public EntityRendererTNT() {
		super(0.5F);
	}

	/**
	 * This stub draws the block at one fixed size and colour, unlike the game's primed TNT
	 * renderer, which swells the block and flashes it white as the fuse runs out.
	 */
	@Override
	public void render(@NotNull Tessellator tessellator, @NotNull Entity entity, double x, double y, double z, float yaw, float partialTick) {
		float brightness = LightmapHelper.isLightmapEnabled() ? 1.0F : entity.getBrightness(partialTick);
		GL11.glPushMatrix();
		GL11.glTranslated(x, y + 0.5D, z);
		((BlockModel<?>) BlockModelDispatcher.getInstance().getDispatch(Blocks.TNT)).renderStandalone(tessellator, 0, brightness, 1.0F, null);
		GL11.glPopMatrix();
	}
}

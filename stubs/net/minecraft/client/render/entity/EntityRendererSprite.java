// Stand-in for the host game's sprite renderer: one icon, or an item's flat model, turned to face the camera.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class EntityRendererSprite<T extends Entity> extends EntityRenderer<T> {
	@Nullable
	protected final IconCoordinate icon;
	@Nullable
	protected final Item item;
	protected float scale = 1.0F;
	protected boolean fullBright = false;

	public EntityRendererSprite(@NotNull IconCoordinate icon) {
		this.icon = icon;
		this.item = null;
	}

	public EntityRendererSprite(@NotNull Item item) {
		this.icon = null;
		this.item = item;
	}

	public EntityRendererSprite<T> setScale(float scale) {
		this.scale = scale;
		return this;
	}

	public EntityRendererSprite<T> setFullBright() {
		this.fullBright = true;
		return this;
	}

	@Override
	public void render(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		float brightness = fullBright || LightmapHelper.isLightmapEnabled() ? 1.0F : entity.getBrightness(partialTick);
		if (fullBright && LightmapHelper.isLightmapEnabled()) {
			LightmapHelper.setLightmapCoord(15, 15);
		}
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		GL11.glScalef(0.5F * scale, 0.5F * scale, 0.5F * scale);
		GL11.glRotatef(180.0F - renderDispatcher.viewLerpYaw, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-renderDispatcher.viewLerpPitch, 1.0F, 0.0F, 0.0F);
		if (icon != null) {
			icon.parentAtlas.bind();
			tessellator.startDrawingQuads();
			tessellator.setColorOpaque_F(brightness, brightness, brightness);
			tessellator.setNormal(0, 1, 0);
			tessellator.addVertexWithUV(-0.5D, -0.25D, 0.0D, icon.getIconUMin(), icon.getIconVMax());
			tessellator.addVertexWithUV(0.5D, -0.25D, 0.0D, icon.getIconUMax(), icon.getIconVMax());
			tessellator.addVertexWithUV(0.5D, 0.75D, 0.0D, icon.getIconUMax(), icon.getIconVMin());
			tessellator.addVertexWithUV(-0.5D, 0.75D, 0.0D, icon.getIconUMin(), icon.getIconVMin());
			tessellator.draw();
		} else if (item != null) {
			ItemModelDispatcher.getInstance().getDispatch(item).renderItemEntity(tessellator, item.getDefaultStack(), false, (byte) 1, 0, 0.0F, brightness, 1.0F, partialTick);
		}
		GL11.glPopMatrix();
	}
}

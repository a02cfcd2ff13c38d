// Stand-in for the host game's entity renderer base: keeps the dispatcher, models by name, and draws shadows and boxes as plain quads.
package net.minecraft.client.render.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public abstract class EntityRenderer<T extends Entity> {
	public static boolean renderShadows = true;

	protected EntityRenderDispatcher renderDispatcher;
	@Nullable
	protected Class<? extends T> entityClass;
	protected float shadowSize;
	protected float shadowOpacity = 1.0F;
	protected final Map<String, StaticEntityModel> models = new HashMap<>();

	public EntityRenderer() {
		this(0.0F);
	}

	public EntityRenderer(float shadowSize) {
		this.shadowSize = shadowSize;
	}

	public void init(@NotNull Class<? extends T> entityClass, @NotNull EntityRenderDispatcher renderDispatcher) {
		this.entityClass = entityClass;
		this.renderDispatcher = renderDispatcher;
	}

	public void onWorldChanged(@Nullable World world) {
	}

	public abstract void render(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick);

	public void renderPreview(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		render(tessellator, entity, x, y, z, yaw, partialTick);
	}

	/**
	 * This stub draws the shadow as one flat, untextured dark square just above the entity's y,
	 * with no burning fire drawn, unlike the game, which projects a textured round shadow onto the
	 * blocks beneath the entity.
	 */
	public void postRender(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		if (!renderShadows || shadowSize <= 0.0F) {
			return;
		}
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDepthMask(false);
		tessellator.startDrawingQuads();
		tessellator.setColorRGBA_F(0.0F, 0.0F, 0.0F, 0.5F * shadowOpacity);
		double sy = y + 0.015625D;
		tessellator.addVertex(x - shadowSize, sy, z - shadowSize);
		tessellator.addVertex(x - shadowSize, sy, z + shadowSize);
		tessellator.addVertex(x + shadowSize, sy, z + shadowSize);
		tessellator.addVertex(x + shadowSize, sy, z - shadowSize);
		tessellator.draw();
		GL11.glDepthMask(true);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	protected void bindTexture(String path) {
		renderDispatcher.textureManager.loadTexture(path).bind();
	}

	@NotNull
	protected StaticEntityModel getModel(@NotNull String id) {
		return models.computeIfAbsent(id, k -> new StaticEntityModel());
	}

	/**
	 * Draws the box as six untextured faces, shifted by the given offset.
	 */
	public static void renderOffsetAABB(@NotNull Tessellator tessellator, @NotNull AABB bb, double xOff, double yOff, double zOff) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		double x0 = bb.minX + xOff, x1 = bb.maxX + xOff;
		double y0 = bb.minY + yOff, y1 = bb.maxY + yOff;
		double z0 = bb.minZ + zOff, z1 = bb.maxZ + zOff;
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_F(1.0F, 1.0F, 1.0F);
		tessellator.setNormal(0, 0, -1);
		tessellator.addVertex(x0, y1, z0);
		tessellator.addVertex(x1, y1, z0);
		tessellator.addVertex(x1, y0, z0);
		tessellator.addVertex(x0, y0, z0);
		tessellator.setNormal(0, 0, 1);
		tessellator.addVertex(x0, y0, z1);
		tessellator.addVertex(x1, y0, z1);
		tessellator.addVertex(x1, y1, z1);
		tessellator.addVertex(x0, y1, z1);
		tessellator.setNormal(0, -1, 0);
		tessellator.addVertex(x0, y0, z0);
		tessellator.addVertex(x1, y0, z0);
		tessellator.addVertex(x1, y0, z1);
		tessellator.addVertex(x0, y0, z1);
		tessellator.setNormal(0, 1, 0);
		tessellator.addVertex(x0, y1, z1);
		tessellator.addVertex(x1, y1, z1);
		tessellator.addVertex(x1, y1, z0);
		tessellator.addVertex(x0, y1, z0);
		tessellator.setNormal(-1, 0, 0);
		tessellator.addVertex(x0, y0, z1);
		tessellator.addVertex(x0, y1, z1);
		tessellator.addVertex(x0, y1, z0);
		tessellator.addVertex(x0, y0, z0);
		tessellator.setNormal(1, 0, 0);
		tessellator.addVertex(x1, y0, z0);
		tessellator.addVertex(x1, y1, z0);
		tessellator.addVertex(x1, y1, z1);
		tessellator.addVertex(x1, y0, z1);
		tessellator.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}

// Stand-in for the host game's mob renderer base: turns the mob to its body yaw and draws its model, or its box when it has none.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public abstract class MobRenderer<T extends Mob> extends EntityRenderer<T> {
	public MobRenderer(float shadowSize) {
		super(shadowSize);
	}

	@Nullable
	protected StaticEntityModel getAndSetupModelForLayer(@NotNull T entity, float brightness, float partialTick, int layer) {
		return null;
	}

	protected void renderAdditional(@NotNull Tessellator tessellator, @NotNull T entity, float partialTick) {
	}

	@Override
	public void render(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		float brightness = entity.getBrightness(partialTick);
		StaticEntityModel model = getAndSetupModelForLayer(entity, brightness, partialTick, 0);
		if (model == null) {
			GL11.glPushMatrix();
			renderOffsetAABB(tessellator, entity.bb, x - entity.xo, y - entity.yo, z - entity.zo);
			GL11.glPopMatrix();
		}
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		GL11.glRotatef(180.0F - getBodyYaw(entity, partialTick) * MathHelper.RAD_TO_DEG, 0.0F, 1.0F, 0.0F);
		if (model != null) {
			model.render(tessellator);
		}
		renderAdditional(tessellator, entity, partialTick);
		GL11.glPopMatrix();
	}

	/**
	 * Body yaw in radians, interpolated between the last two ticks.
	 */
	public float getBodyYaw(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.yBodyRotO, entity.yBodyRot, partialTick) * MathHelper.DEG_TO_RAD;
	}

	/**
	 * Head yaw in radians, interpolated between the last two ticks.
	 */
	public float getHeadYaw(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.yRotO, entity.yRot, partialTick) * MathHelper.DEG_TO_RAD;
	}

	/**
	 * Head pitch in radians, interpolated between the last two ticks.
	 */
	public float getHeadPitch(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.xRotO, entity.xRot, partialTick) * MathHelper.DEG_TO_RAD;
	}

	/**
	 * Distance walked so far, which drives the phase of the limb swing.
	 */
	public float getLimbSwing(@NotNull T entity, float partialTick) {
		return MathHelper.lerp(entity.walkDistO, entity.walkDist, partialTick) * 3.0F;
	}

	/**
	 * Swing amplitude from 0 to 1, growing with the distance walked in the last tick.
	 */
	public float getLimbYaw(@NotNull T entity, float partialTick) {
		return MathHelper.clamp((entity.walkDist - entity.walkDistO) * 4.0F, 0.0F, 1.0F);
	}

	/**
	 * Ticks lived, which drives the idle arm sway.
	 */
	public float getLimbPitch(@NotNull T entity, float partialTick) {
		return entity.tickCount + partialTick;
	}
}

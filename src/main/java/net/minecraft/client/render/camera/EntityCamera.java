/*
 * Base camera that follows a mob's eye. Position and rotation are interpolated between the mob's
 * previous and current values by partialTick. Eye height is blended from the head height recorded
 * at the last tick to the current one. The frustum is built once over this camera, the player
 * model is hidden, no GL transforms are applied and the FOV comes from the game settings.
 */
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;

public abstract class EntityCamera implements ICamera {
	/** Reference to the Minecraft object. */
	protected final Minecraft mc;

	private final CameraFrustum frustum;

	public final Mob mob;

	/**
	 * NaN means no head height has been recorded yet. tick refreshes it, so getY can blend from
	 * last tick's height to the current one.
	 */
	private double cachedHeadHeight = Double.NaN;

	public EntityCamera(Minecraft mc, Mob mob) {
		this.mc = mc;
		this.mob = mob;

		this.frustum = new CameraFrustum(this);
	}

	@Override
	public boolean showPlayer() {
		return false;
	}

	@Override
	public void tick() {
		this.cachedHeadHeight = mob.getHeadHeight();
	}

	@Override
	public void applyGlTransformations() {
	}

	@Override
	public double getX(float partialTick) {
		// A partialTick of 1.0 returns the current value unblended. Otherwise, for example, xo =
		// 10, x = 12 and partialTick 0.25 give 10.5. The other axes and rotations work the same
		// way.
		return partialTick == 1.0F ? mob.x : mob.xo + (mob.x - mob.xo) * partialTick;
	}

	@Override
	public double getY(float partialTick) {
		if (partialTick == 1.0F) {
			return mob.y + mob.getHeadHeight();
		}

		// Prevent NaN from spreading
		if (Double.isNaN(this.cachedHeadHeight)) {
			this.cachedHeadHeight = mob.getHeadHeight();
		}

		// Body height and head height are interpolated separately, so a change in head height is
		// smoothed instead of jumping at the tick.
		return mob.yo + (mob.y - mob.yo) * partialTick + MathHelper.lerp(this.cachedHeadHeight, mob.getHeadHeight(), partialTick);
	}

	@Override
	public double getZ(float partialTick) {
		return partialTick == 1.0F ? mob.z : mob.zo + (mob.z - mob.zo) * partialTick;
	}

	@Override
	public double getXRot(float partialTick) {
		return partialTick == 1.0F ? mob.xRot : mob.xRotO + (mob.xRot - mob.xRotO) * partialTick;
	}

	@Override
	public double getYRot(float partialTick) {
		return partialTick == 1.0F ? mob.yRot : mob.yRotO + (mob.yRot - mob.yRotO) * partialTick;
	}

	@Override
	public double getFov() {
		return mc.gameSettings.FoV.value.floatValue();
	}

	@Override
	public CameraFrustum getFrustum() {
		return frustum;
	}
}

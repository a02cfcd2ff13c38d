/*
 * Third-person camera placed behind the mob's eye, along the reverse of its view direction, and
 * pulled closer when blocks are in the way. The back-off distance comes from stepwise block traces
 * outward from the eye and is cached. getX, getY and getZ each subtract the view direction scaled
 * by that distance from the eye position.
 */
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;

public class EntityCameraThirdPersonRear extends EntityCamera {

	/**
	 * NaN never compares equal, so the first call to getCameraDistance always misses the cache.
	 */
	protected float lastpartialTick = Float.NaN;
	protected double lastCameraDistance = 0;
	private double lastX, lastY, lastZ;
	private float lastYRot, lastXRot;

	public EntityCameraThirdPersonRear(Minecraft mc, Mob entity) {
		super(mc, entity);
	}

	@Override
	public boolean showPlayer() {
		return true;
	}

	/**
	 * The cache is keyed on partialTick, the eye position and the rotation, so the getX, getY and
	 * getZ calls for one frame share a single trace.
	 */
	private double getCameraDistance(float partialTick) {
		float yRot = (float) this.getYRot();
		float xRot = (float) this.getXRot();
		double x = super.getX(partialTick);
		double y = super.getY(partialTick);
		double z = super.getZ(partialTick);

		if (partialTick == this.lastpartialTick && x == this.lastX && y == this.lastY && z == this.lastZ
				&& yRot == this.lastYRot && xRot == this.lastXRot) {
			return this.lastCameraDistance;
		}

		int numSteps = 5; // How many blocks to check for clipping
		double offset = 0.5; // Offset from target

		// Unit view direction from yaw and pitch in degrees. For yRot 0 and xRot 0 it gives dx 0,
		// dy 0 and dz 1, so the camera backs off toward negative z.
		double dx = -MathHelper.sin(yRot / 180.0F * 3.1415927F) * MathHelper.cos(xRot / 180.0F * 3.1415927F);
		double dz = MathHelper.cos(yRot / 180.0F * 3.1415927F) * MathHelper.cos(xRot / 180.0F * 3.1415927F);
		double dy = -MathHelper.sin(xRot / 180.0F * 3.1415927F);

		// Fallback when no trace hits: five unit steps back minus the 0.5 offset, which is 4.5
		// blocks.
		double cameraDistance = Vec3.getTempVec3(x, y, z).distanceTo(Vec3.getTempVec3(x - numSteps * dx, y - numSteps * dy, z - numSteps * dz)) - offset;

		// Traces grow by one block per step from the eye, and the first hit wins. A hit 2.0 blocks
		// away gives 1.5; a hit 0.3 away gives 0 after the clamp.
		for (int i = 0; i <= numSteps; i++) {
			HitResult hitResult = this.mc.currentWorld.checkBlockCollisionBetweenPoints(Vec3.getTempVec3(x, y, z), Vec3.getTempVec3(x - i * dx, y - i * dy, z - i * dz), false, true, false);
			if (hitResult == null) {
				continue;
			}

			double distance = hitResult.location.distanceTo(Vec3.getTempVec3(x, y, z)) - offset;

			if (distance < 0) {
				distance = 0;
			}

			cameraDistance = distance;
			break;
		}

		// The inputs are stored together with the result so that the next call with identical
		// values returns without tracing.
		this.lastpartialTick = partialTick;
		this.lastX = x;
		this.lastY = y;
		this.lastZ = z;
		this.lastYRot = yRot;
		this.lastXRot = xRot;
		this.lastCameraDistance = cameraDistance;
		return cameraDistance;
	}

	@Override
	public double getX(float partialTick) {
		float yRot = (float) this.getYRot(partialTick);
		float xRot = (float) this.getXRot(partialTick);
		double cameraDistance = this.getCameraDistance(partialTick);

		// The same direction formula is scaled by the clamped distance. For yaw 0, pitch 0 and
		// distance 4.5, dx is 0, and getZ returns the eye z minus 4.5.
		double dx = -MathHelper.sin(yRot / 180.0F * 3.1415927F) * MathHelper.cos(xRot / 180.0F * 3.1415927F) * cameraDistance;

		return super.getX(partialTick) - dx;
	}

	@Override
	public double getY(float partialTick) {
		float xRot = (float) this.getXRot(partialTick);
		double cameraDistance = this.getCameraDistance(partialTick);

		double dy = -MathHelper.sin(xRot / 180.0F * 3.1415927F) * cameraDistance;

		return super.getY(partialTick) - dy;
	}

	@Override
	public double getZ(float partialTick) {
		float yRot = (float) this.getYRot(partialTick);
		float xRot = (float) this.getXRot(partialTick);
		double cameraDistance = this.getCameraDistance(partialTick);

		double dz = MathHelper.cos(yRot / 180.0F * 3.1415927F) * MathHelper.cos(xRot / 180.0F * 3.1415927F) * cameraDistance;

		return super.getZ(partialTick) - dz;
	}

	@Override
	public double getYRot(float partialTick) {
		return super.getYRot(partialTick);
	}

	@Override
	public double getXRot(float partialTick) {
		return super.getXRot(partialTick);
	}
}

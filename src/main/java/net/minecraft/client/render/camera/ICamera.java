package net.minecraft.client.render.camera;

import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.core.util.phys.Vec3;

/**
 * A point of view in the world: position and rotation blended between ticks by partialTick.
 */
public interface ICamera {
	boolean showPlayer();

	void tick();

	void applyGlTransformations();

	double getX(float partialTick);

	double getY(float partialTick);

	double getZ(float partialTick);

	double getXRot(float partialTick);

	double getYRot(float partialTick);

	double getFov();

	CameraFrustum getFrustum();

	default double getX() {
		return this.getX(1.0F);
	}

	default double getY() {
		return this.getY(1.0F);
	}

	default double getZ() {
		return this.getZ(1.0F);
	}

	default double getXRot() {
		return this.getXRot(1.0F);
	}

	default double getYRot() {
		return this.getYRot(1.0F);
	}

	default Vec3 getPosition(float partialTick) {
		return Vec3.getTempVec3(this.getX(partialTick), this.getY(partialTick), this.getZ(partialTick));
	}

	/**
	 * The unit vector the camera looks along, from its yaw and pitch in degrees.
	 */
	default Vec3 getRotationVector(float partialTick) {
		double yaw = Math.toRadians(this.getYRot(partialTick));
		double pitch = Math.toRadians(this.getXRot(partialTick));
		double cosPitch = Math.cos(pitch);
		return Vec3.getTempVec3(-Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
	}
}

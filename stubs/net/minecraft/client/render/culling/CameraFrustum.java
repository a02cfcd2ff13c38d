// Stand-in for the host game's camera frustum: tests world boxes against the GL frustum, relative to the camera's position.
package net.minecraft.client.render.culling;

import net.minecraft.client.render.camera.ICamera;

public class CameraFrustum {
	private final ICamera camera;
	private double x, y, z;

	public CameraFrustum(ICamera camera) {
		this.camera = camera;
	}

	/**
	 * Takes the camera's position for this frame; boxes are then tested relative to it.
	 */
	public void update(float partialTick) {
		this.x = this.camera.getX(partialTick);
		this.y = this.camera.getY(partialTick);
		this.z = this.camera.getZ(partialTick);
	}

	public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return Frustum.getFrustum().isBoxInFrustum(minX - this.x, minY - this.y, minZ - this.z, maxX - this.x, maxY - this.y, maxZ - this.z);
	}
}

// Stand-in for the model-format library's bone pose: offset in model pixels and rotation in radians.
package org.useless.dragonfly.models.entity;

public class BoneTransform {
	public double posX, posY, posZ;
	public double rotX, rotY, rotZ;

	public void reset() {
		this.posX = this.posY = this.posZ = 0.0;
		this.rotX = this.rotY = this.rotZ = 0.0;
	}
}

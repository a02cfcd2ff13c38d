// Stand-in for the host game's 3D vector.
package net.minecraft.core.util.phys;

public class Vec3 {
	public double x;
	public double y;
	public double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Always allocates a new vector here, whereas the game takes temporary vectors from a reused
	 * pool that callers must not keep.
	 */
	public static Vec3 getTempVec3(double x, double y, double z) {
		return new Vec3(x, y, z);
	}

	public static Vec3 getPermanentVec3(double x, double y, double z) {
		return new Vec3(x, y, z);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(this.x + dx, this.y + dy, this.z + dz);
	}

	public double distanceTo(Vec3 other) {
		return Math.sqrt(distanceToSquared(other));
	}

	public double distanceToSquared(Vec3 other) {
		double dx = other.x - this.x;
		double dy = other.y - this.y;
		double dz = other.z - this.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double length() {
		return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	public Vec3 normalize() {
		double len = length();
		if (len < 1.0E-4) return new Vec3(0.0, 0.0, 0.0);
		return new Vec3(this.x / len, this.y / len, this.z / len);
	}

	public double dotProduct(Vec3 other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}

	public void rotateAroundX(float angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double ny = this.y * cos + this.z * sin;
		double nz = this.z * cos - this.y * sin;
		this.y = ny;
		this.z = nz;
	}

	public void rotateAroundY(float angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double nx = this.x * cos + this.z * sin;
		double nz = this.z * cos - this.x * sin;
		this.x = nx;
		this.z = nz;
	}

	@Override
	public String toString() {
		return "(" + this.x + ", " + this.y + ", " + this.z + ")";
	}
}

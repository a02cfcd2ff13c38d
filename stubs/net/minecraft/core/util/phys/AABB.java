// Stand-in for the host game's axis-aligned box with ray clipping.
package net.minecraft.core.util.phys;

import net.minecraft.core.util.helper.Side;

public class AABB {
	public double minX;
	public double minY;
	public double minZ;
	public double maxX;
	public double maxY;
	public double maxZ;

	public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Always allocates a new box here, whereas the game hands out temporary boxes from a reused
	 * pool that callers must not keep.
	 */
	public static AABB getTemporaryBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public static AABB getPermanentBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public AABB expand(double x, double y, double z) {
		double nMinX = this.minX, nMinY = this.minY, nMinZ = this.minZ;
		double nMaxX = this.maxX, nMaxY = this.maxY, nMaxZ = this.maxZ;
		if (x < 0.0) nMinX += x; else nMaxX += x;
		if (y < 0.0) nMinY += y; else nMaxY += y;
		if (z < 0.0) nMinZ += z; else nMaxZ += z;
		return new AABB(nMinX, nMinY, nMinZ, nMaxX, nMaxY, nMaxZ);
	}

	public AABB grow(double x, double y, double z) {
		return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	public AABB move(double x, double y, double z) {
		return new AABB(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	public boolean intersects(AABB o) {
		return o.maxX > this.minX && o.minX < this.maxX && o.maxY > this.minY && o.minY < this.maxY && o.maxZ > this.minZ && o.minZ < this.maxZ;
	}

	public boolean contains(Vec3 v) {
		return v.x > this.minX && v.x < this.maxX && v.y > this.minY && v.y < this.maxY && v.z > this.minZ && v.z < this.maxZ;
	}

	public HitResult clip(Vec3 from, Vec3 to) {
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double dz = to.z - from.z;
		double tMin = 0.0;
		double tMax = 1.0;
		Side side = Side.NONE;
		double[] start = {from.x, from.y, from.z};
		double[] delta = {dx, dy, dz};
		double[] min = {this.minX, this.minY, this.minZ};
		double[] max = {this.maxX, this.maxY, this.maxZ};
		Side[] lowSides = {Side.WEST, Side.BOTTOM, Side.NORTH};
		Side[] highSides = {Side.EAST, Side.TOP, Side.SOUTH};
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(delta[axis]) < 1.0E-9) {
				if (start[axis] < min[axis] || start[axis] > max[axis]) return null;
				continue;
			}
			double t1 = (min[axis] - start[axis]) / delta[axis];
			double t2 = (max[axis] - start[axis]) / delta[axis];
			Side enterSide = lowSides[axis];
			if (t1 > t2) {
				double tmp = t1;
				t1 = t2;
				t2 = tmp;
				enterSide = highSides[axis];
			}
			if (t1 > tMin) {
				tMin = t1;
				side = enterSide;
			}
			tMax = Math.min(tMax, t2);
			if (tMin > tMax) return null;
		}
		Vec3 hit = new Vec3(from.x + dx * tMin, from.y + dy * tMin, from.z + dz * tMin);
		return new HitResult(0, 0, 0, side, hit);
	}

	@Override
	public String toString() {
		return "box[" + this.minX + ", " + this.minY + ", " + this.minZ + " -> " + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
	}
}

// Stand-in for the host game's entity: position, motion, rotation and box, moved plainly by its motion.
package net.minecraft.core.entity;

import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;

public abstract class Entity {
	public int id;
	public World world;
	public double x, y, z;
	public double xo, yo, zo;
	public double xd, yd, zd;
	public float xRot, yRot;
	public float xRotO, yRotO;
	public float bbWidth = 0.6F;
	public float bbHeight = 1.8F;
	public float heightOffset = 0.0F;
	public float walkDist, walkDistO;
	public AABB bb = new AABB(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
	public int tickCount;
	public boolean noPhysics;
	public boolean onGround;
	public boolean removed;
	public Entity vehicle;
	protected final EntityData entityData = new EntityData();

	public Entity(World world) {
		this.world = world;
		this.setPos(0.0, 0.0, 0.0);
	}

	public void setSize(float width, float height) {
		this.bbWidth = width;
		this.bbHeight = height;
		this.setPos(this.x, this.y, this.z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		float w = this.bbWidth / 2.0F;
		double bottom = y - this.heightOffset;
		this.bb = new AABB(x - w, bottom, z - w, x + w, bottom + this.bbHeight, z + w);
	}

	public void setRot(float yRot, float xRot) {
		this.yRot = yRot % 360.0F;
		this.xRot = xRot % 360.0F;
	}

	public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
		this.xo = x;
		this.yo = y;
		this.zo = z;
		this.yRotO = yRot;
		this.xRotO = xRot;
		this.setPos(x, y, z);
		this.setRot(yRot, xRot);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.absMoveTo(x, y, z, yRot, xRot);
	}

	public void lerpMotion(double xd, double yd, double zd) {
		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
	}

	public EntityData getEntityData() {
		return this.entityData;
	}

	public void remove() {
		this.removed = true;
	}

	public boolean isSelectable() {
		return !this.removed;
	}

	public float getPickRadius() {
		return 0.1F;
	}

	public float getHeadHeight() {
		return this.bbHeight * 0.85F;
	}

	public float getBrightness(float partialTick) {
		if (this.world == null) return 1.0F;
		return this.world.getLightBrightness((int) Math.floor(this.x), (int) Math.floor(this.y + this.getHeadHeight()), (int) Math.floor(this.z));
	}

	public int getLightmapCoord(float partialTick) {
		if (this.world == null) return 0xF0;
		return this.world.getLightmapCoord((int) Math.floor(this.x), (int) Math.floor(this.y + this.getHeadHeight()), (int) Math.floor(this.z), 0);
	}

	public double distanceTo(Entity other) {
		double dx = this.x - other.x, dy = this.y - other.y, dz = this.z - other.z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public void tick() {
		this.tickCount++;
		this.walkDistO = this.walkDist;
		if (!this.noPhysics) {
			this.move(this.xd, this.yd, this.zd);
		}
	}

	/**
	 * Collision here tests only the single block at the new foot position and, when it is solid,
	 * stops vertical motion there. The game's Entity.move instead sweeps the whole bounding box
	 * against every block box it would overlap.
	 */
	protected void move(double dx, double dy, double dz) {
		if (this.world != null) {
			double nx = this.x + dx, ny = this.y + dy, nz = this.z + dz;
			if (this.world.isBlockOpaqueCube((int) Math.floor(nx), (int) Math.floor(ny - this.heightOffset), (int) Math.floor(nz))) {
				this.onGround = dy < 0;
				if (dy < 0) {
					dy = Math.floor(ny - this.heightOffset) + 1.0 - (this.y - this.heightOffset);
				}
				this.yd = 0.0;
				if (this.world.isBlockOpaqueCube((int) Math.floor(nx), (int) Math.floor(this.y - this.heightOffset + 0.01 + dy), (int) Math.floor(nz))) {
					dx = 0.0;
					dz = 0.0;
					this.xd = 0.0;
					this.zd = 0.0;
				}
			} else {
				this.onGround = false;
			}
		}
		this.setPos(this.x + dx, this.y + dy, this.z + dz);
		this.walkDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
	}
}

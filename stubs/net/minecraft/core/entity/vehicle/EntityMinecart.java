// Stand-in for the host game's minecart: its kind, fuel and damage shake; the track path is a straight line.
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;

public class EntityMinecart extends Entity {
	public int timeSinceHit;
	public int hurtDirection = 1;
	public int currentDamage;
	private int type;
	private int meta;
	private int fuel;

	public EntityMinecart(World world) {
		super(world);
		this.setSize(0.98F, 0.7F);
	}

	public EntityMinecart(World world, double x, double y, double z, int type) {
		this(world);
		this.setPos(x, y, z);
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public int getMeta() {
		return this.meta;
	}

	public void setMeta(int meta) {
		this.meta = meta;
	}

	public int getFuel() {
		return this.fuel;
	}

	public void addFuel(int amount) {
		this.fuel += amount;
	}

	/**
	 * Gives the point back unchanged; the game's minecart snaps it onto the track below and gives
	 * null off a track.
	 */
	public Vec3 getPos(double x, double y, double z) {
		return Vec3.getTempVec3(x, y, z);
	}

	public Vec3 getPosOffs(double x, double y, double z, double offset) {
		double yaw = Math.toRadians(this.yRot);
		return Vec3.getTempVec3(x + Math.cos(yaw) * offset, y, z + Math.sin(yaw) * offset);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.timeSinceHit > 0) this.timeSinceHit--;
		if (this.currentDamage > 0) this.currentDamage--;
		if (this.fuel > 0) this.fuel--;
	}
}

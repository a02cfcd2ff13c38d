// Stand-in for the host game's ray hit: a block face or an entity, with the hit point.
package net.minecraft.core.util.phys;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.Side;

public class HitResult {
	public final HitType hitType;
	public int x;
	public int y;
	public int z;
	public Side side;
	public Vec3 location;
	public Entity entity;

	public HitResult(int x, int y, int z, Side side, Vec3 location) {
		this.hitType = HitType.TILE;
		this.x = x;
		this.y = y;
		this.z = z;
		this.side = side;
		this.location = location;
	}

	public HitResult(Entity entity) {
		this.hitType = HitType.ENTITY;
		this.entity = entity;
		this.side = Side.NONE;
		this.location = Vec3.getTempVec3(entity.x, entity.y, entity.z);
	}

	public enum HitType {
		TILE,
		ENTITY
	}
}

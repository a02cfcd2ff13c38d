// Stand-in for the host game's ProjectileCannonball: a cannonball, moved by its motion.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileCannonball extends Entity {
	public ProjectileCannonball(World world) {
		super(world);
		this.setSize(0.5F, 0.5F);
	}
}

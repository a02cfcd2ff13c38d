// Stand-in for the host game's ProjectileSnowball: a snowball, moved by its motion.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileSnowball extends Entity {
	public ProjectileSnowball(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}
}

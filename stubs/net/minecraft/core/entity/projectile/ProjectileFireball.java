// Stand-in for the host game's ProjectileFireball: a fireball, moved by its motion.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileFireball extends Entity {
	public ProjectileFireball(World world) {
		super(world);
		this.setSize(1.0F, 1.0F);
	}
}

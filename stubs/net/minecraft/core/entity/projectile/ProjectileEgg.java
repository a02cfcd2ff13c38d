// Stand-in for the host game's ProjectileEgg: a thrown egg, moved by its motion.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileEgg extends Entity {
	public ProjectileEgg(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}
}

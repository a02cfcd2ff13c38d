// Stand-in for the host game's ProjectileArrow: an arrow, moved by its motion.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectileArrow extends Entity {
	public ProjectileArrow(World world) {
		super(world);
		this.setSize(0.5F, 0.5F);
	}
}

// Stand-in for the host game's ProjectilePebble: a thrown pebble, moved by its motion.
package net.minecraft.core.entity.projectile;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ProjectilePebble extends Entity {
	public ProjectilePebble(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}
}

// Stand-in for the host game's EntityBoat: a boat, moved by its motion.
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityBoat extends Entity {
	public EntityBoat(World world) {
		super(world);
		this.setSize(1.5F, 0.6F);
	}
}

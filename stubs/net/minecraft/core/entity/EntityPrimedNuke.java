// Stand-in for the host game's EntityPrimedNuke: a primed nuke, moved by its motion.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class EntityPrimedNuke extends Entity {
	public EntityPrimedNuke(World world) {
		super(world);
		this.setSize(0.98F, 0.98F);
	}
}

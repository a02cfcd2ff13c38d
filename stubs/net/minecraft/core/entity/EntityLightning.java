// Stand-in for the host game's EntityLightning: a lightning bolt, moved by its motion.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class EntityLightning extends Entity {
	public EntityLightning(World world) {
		super(world);
		this.setSize(0.0F, 0.0F);
	}
}

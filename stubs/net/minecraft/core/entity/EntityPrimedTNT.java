// Stand-in for the host game's EntityPrimedTNT: primed TNT, moved by its motion.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class EntityPrimedTNT extends Entity {
	public EntityPrimedTNT(World world) {
		super(world);
		this.setSize(0.98F, 0.98F);
	}
}

// Stand-in for the host game's EntityFallingBlock: a falling block, moved by its motion.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class EntityFallingBlock extends Entity {
	public EntityFallingBlock(World world) {
		super(world);
		this.setSize(0.98F, 0.98F);
	}
}

// Stand-in for the host game's wolfblock mob: a block-carrying wolf, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobWolfBlock extends Mob {
	public MobWolfBlock(World world) {
		super(world);
		this.setSize(0.8F, 0.8F);
		this.livingSound = "mob.wolf.bark";
	}
}

// Stand-in for the host game's wolf mob: a wolf, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobWolf extends Mob {
	public MobWolf(World world) {
		super(world);
		this.setSize(0.8F, 0.8F);
		this.livingSound = "mob.wolf.bark";
	}
}

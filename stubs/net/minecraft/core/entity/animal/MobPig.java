// Stand-in for the host game's pig mob: a pig, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobPig extends Mob {
	public MobPig(World world) {
		super(world);
		this.setSize(0.9F, 0.9F);
		this.livingSound = "mob.pig";
	}
}

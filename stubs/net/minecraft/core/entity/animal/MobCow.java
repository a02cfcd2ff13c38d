// Stand-in for the host game's cow mob: a cow, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobCow extends Mob {
	public MobCow(World world) {
		super(world);
		this.setSize(0.9F, 1.4F);
		this.livingSound = "mob.cow";
	}
}

// Stand-in for the host game's scorpion mob: a scorpion, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobScorpion extends Mob {
	public MobScorpion(World world) {
		super(world);
		this.setSize(1.4F, 0.9F);
		this.livingSound = "mob.spider";
	}
}

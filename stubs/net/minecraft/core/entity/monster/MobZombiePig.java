// Stand-in for the host game's zombiepig mob: a pig zombie, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobZombiePig extends Mob {
	public MobZombiePig(World world) {
		super(world);
		this.setSize(0.6F, 1.8F);
		this.livingSound = "mob.zombiepig.zpig";
	}
}

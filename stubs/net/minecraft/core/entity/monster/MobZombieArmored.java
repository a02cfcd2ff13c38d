// Stand-in for the host game's armored zombie mob.
package net.minecraft.core.entity.monster;

import net.minecraft.core.world.World;

public class MobZombieArmored extends MobZombie {
	public MobZombieArmored(World world) {
		super(world);
		this.variantCount = 4;
	}
}

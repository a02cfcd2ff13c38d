// Stand-in for the host game's giant mob: a giant, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobGiant extends Mob {
	public MobGiant(World world) {
		super(world);
		this.setSize(3.6F, 10.8F);
		this.livingSound = "mob.zombie";
	}
}

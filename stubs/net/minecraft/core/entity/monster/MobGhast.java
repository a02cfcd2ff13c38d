// Stand-in for the host game's ghast mob: a ghast, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobGhast extends Mob {
	public MobGhast(World world) {
		super(world);
		this.setSize(4.0F, 4.0F);
		this.livingSound = "mob.ghast.moan";
	}
}

// Stand-in for the host game's creeper mob: a creeper, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobCreeper extends Mob {
	public MobCreeper(World world) {
		super(world);
		this.setSize(0.6F, 1.8F);
	}
}

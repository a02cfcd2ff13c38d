// Stand-in for the host game's squid mob: a squid, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSquid extends Mob {
	public MobSquid(World world) {
		super(world);
		this.setSize(0.95F, 0.95F);
	}
}

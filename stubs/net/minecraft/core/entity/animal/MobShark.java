// Stand-in for the host game's shark mob: a shark, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobShark extends Mob {
	public MobShark(World world) {
		super(world);
		this.setSize(1.2F, 0.8F);
		this.livingSound = "mob.shark";
	}
}

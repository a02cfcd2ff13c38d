// Stand-in for the host game's chicken mob: a chicken, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobChicken extends Mob {
	public MobChicken(World world) {
		super(world);
		this.setSize(0.3F, 0.7F);
		this.livingSound = "mob.chicken";
	}
}

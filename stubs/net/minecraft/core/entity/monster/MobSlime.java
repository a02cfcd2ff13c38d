// Stand-in for the host game's slime mob: a slime, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSlime extends Mob {
	public MobSlime(World world) {
		super(world);
		this.setSize(0.6F, 0.6F);
		this.variantCount = 4;
	}
}

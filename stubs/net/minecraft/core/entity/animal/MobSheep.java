// Stand-in for the host game's sheep mob: a sheep, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSheep extends Mob {
	public MobSheep(World world) {
		super(world);
		this.setSize(0.9F, 1.3F);
		this.livingSound = "mob.sheep";
		this.variantCount = 16;
	}
}

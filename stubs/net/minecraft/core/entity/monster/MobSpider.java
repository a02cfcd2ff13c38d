// Stand-in for the host game's spider mob: a spider, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSpider extends Mob {
	public MobSpider(World world) {
		super(world);
		this.setSize(1.4F, 0.9F);
		this.livingSound = "mob.spider";
	}
}

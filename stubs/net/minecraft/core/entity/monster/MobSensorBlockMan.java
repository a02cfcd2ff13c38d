// Stand-in for the host game's sensorblockman mob: a block man, sized and voiced, no behaviour of its own.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobSensorBlockMan extends Mob {
	public MobSensorBlockMan(World world) {
		super(world);
		this.setSize(0.6F, 1.8F);
	}
}

// Stand-in for the host game's sensor block man renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererSensorBlockMan extends MobRenderer<Mob> {
	public MobRendererSensorBlockMan(float shadowSize) {
		super(shadowSize);
	}
}

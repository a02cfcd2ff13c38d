// Stand-in for the host game's firefly cluster renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererFireflyCluster extends MobRenderer<Mob> {
	public MobRendererFireflyCluster() {
		super(0.0F);
	}
}

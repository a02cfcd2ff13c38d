// Stand-in for the host game's scorpion renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererScorpion extends MobRenderer<Mob> {
	public MobRendererScorpion(float shadowSize) {
		super(shadowSize);
	}
}

// Stand-in for the host game's sheep renderer: a four-legged mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererSheep extends MobRendererQuadruped<Mob> {
	public MobRendererSheep(float shadowSize) {
		super(shadowSize);
	}
}

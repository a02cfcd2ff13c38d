// Stand-in for the host game's wolf renderer: a four-legged mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererWolf extends MobRendererQuadruped<Mob> {
	public MobRendererWolf(float shadowSize) {
		super(shadowSize);
	}
}

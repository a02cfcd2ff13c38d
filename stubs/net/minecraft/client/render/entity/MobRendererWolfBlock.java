// Stand-in for the host game's wolf block renderer: a four-legged mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererWolfBlock extends MobRendererQuadruped<Mob> {
	public MobRendererWolfBlock(float shadowSize) {
		super(shadowSize);
	}
}

// Stand-in for the host game's ghast renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererGhast extends MobRenderer<Mob> {
	public MobRendererGhast(float shadowSize) {
		super(shadowSize);
	}
}

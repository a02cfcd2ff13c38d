// Stand-in for the host game's slime renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererSlime extends MobRenderer<Mob> {
	public MobRendererSlime(float shadowSize) {
		super(shadowSize);
	}
}

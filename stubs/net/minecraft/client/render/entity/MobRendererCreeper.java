// Stand-in for the host game's creeper renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererCreeper extends MobRenderer<Mob> {
	public MobRendererCreeper(float shadowSize) {
		super(shadowSize);
	}
}

// Stand-in for the host game's squid renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererSquid extends MobRenderer<Mob> {
	public MobRendererSquid(float shadowSize) {
		super(shadowSize);
	}
}

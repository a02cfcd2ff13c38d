// Stand-in for the host game's spider renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererSpider extends MobRenderer<Mob> {
	public MobRendererSpider(float shadowSize) {
		super(shadowSize);
	}
}

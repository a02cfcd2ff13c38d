// Stand-in for the host game's chicken renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererChicken extends MobRenderer<Mob> {
	public MobRendererChicken(float shadowSize) {
		super(shadowSize);
	}
}

// Stand-in for the host game's pig renderer: a four-legged mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererPig extends MobRendererQuadruped<Mob> {
	public MobRendererPig(float shadowSize) {
		super(shadowSize);
	}
}

// Stand-in for the host game's four-legged mob renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererQuadruped<T extends Mob> extends MobRenderer<T> {
	public MobRendererQuadruped(float shadowSize) {
		super(shadowSize);
	}
}

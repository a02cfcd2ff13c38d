// Stand-in for the host game's snowman renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererSnowman extends MobRenderer<Mob> {
	public MobRendererSnowman(float shadowSize) {
		super(shadowSize);
	}
}

// Stand-in for the host game's shark renderer: the mob drawn through the mob renderer base.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

public class MobRendererShark extends MobRenderer<Mob> {
	public MobRendererShark() {
		super(0.5F);
	}
}

// Stand-in for the host game's human mob renderer: a biped with no model of its own, drawn as its box.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererHuman extends MobRendererBiped<Mob> {
	public MobRendererHuman() {
		super(0.5F);
	}

	@Override
	@Nullable
	protected StaticEntityModel getActiveModel(@NotNull Mob entity) {
		return null;
	}
}

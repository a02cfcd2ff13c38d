// Stand-in for the host game's skeleton renderer: a biped with no model of its own, drawn as its box.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererSkeleton extends MobRendererBiped<Mob> {
	public MobRendererSkeleton(float shadowSize) {
		super(shadowSize);
	}

	@Override
	@Nullable
	protected StaticEntityModel getActiveModel(@NotNull Mob entity) {
		return null;
	}
}

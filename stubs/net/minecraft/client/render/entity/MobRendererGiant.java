// Stand-in for the host game's giant renderer: a biped with no model of its own, drawn as its box, keeping its scale.
package net.minecraft.client.render.entity;

import net.minecraft.core.entity.Mob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererGiant extends MobRendererBiped<Mob> {
	public final float scale;

	public MobRendererGiant(float shadowSize, float scale) {
		super(shadowSize * scale);
		this.scale = scale;
	}

	@Override
	@Nullable
	protected StaticEntityModel getActiveModel(@NotNull Mob entity) {
		return null;
	}
}

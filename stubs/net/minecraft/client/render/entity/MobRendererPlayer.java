// Stand-in for the host game's player renderer: a biped with no model of its own, drawn as its box; renderHead says whether the head is drawn.
package net.minecraft.client.render.entity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Mob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public class MobRendererPlayer extends MobRendererBiped<Mob> {
	public boolean renderHead = true;

	public MobRendererPlayer() {
		super(0.5F);
	}

	@Override
	public void render(@NotNull Tessellator tessellator, @NotNull Mob entity, double x, double y, double z, float yaw, float partialTick) {
		// Without its own model the player is only a box, which would enclose the camera when the
		// head is hidden; then only the held item is drawn.
		if (!renderHead) {
			renderAdditional(tessellator, entity, partialTick);
			return;
		}
		super.render(tessellator, entity, x, y, z, yaw, partialTick);
	}

	@Override
	@Nullable
	protected StaticEntityModel getActiveModel(@NotNull Mob entity) {
		return null;
	}
}

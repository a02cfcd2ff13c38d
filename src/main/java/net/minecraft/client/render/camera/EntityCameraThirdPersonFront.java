package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

/**
 * Looks back at the mob's face from in front of it: the rear camera with the view turned around,
 * so its trace places the camera ahead of the mob.
 */
public class EntityCameraThirdPersonFront extends EntityCameraThirdPersonRear {
	public EntityCameraThirdPersonFront(Minecraft mc, Mob mob) {
		super(mc, mob);
	}

	@Override
	public double getYRot(float partialTick) {
		return super.getYRot(partialTick) + 180.0;
	}

	@Override
	public double getXRot(float partialTick) {
		return -super.getXRot(partialTick);
	}
}

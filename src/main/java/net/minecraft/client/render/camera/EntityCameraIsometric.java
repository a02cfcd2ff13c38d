package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

import org.lwjgl.opengl.GL11;

/**
 * Orbits the mob's eye at a fixed distance, looking down from a fixed diagonal; the mob is drawn.
 */
public class EntityCameraIsometric extends EntityCamera {
	public static final float DISTANCE = 8.0F;
	private static final double PITCH = 30.0;
	private static final double YAW = 45.0;

	public EntityCameraIsometric(Minecraft mc, Mob mob) {
		super(mc, mob);
	}

	@Override
	public boolean showPlayer() {
		return true;
	}

	/**
	 * Pushes the view back so the rotations that follow turn it around the mob's eye.
	 */
	@Override
	public void applyGlTransformations() {
		GL11.glTranslatef(0.0F, 0.0F, -DISTANCE);
	}

	@Override
	public double getXRot(float partialTick) {
		return PITCH;
	}

	@Override
	public double getYRot(float partialTick) {
		return YAW;
	}
}

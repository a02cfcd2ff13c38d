/*
 * tick advances a counter that stops at GLIDE_TICKS, and the position and pitch getters blend
 * start and bed values by that counter plus partialTick.
 */
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

/**
 * Glides from where the previous camera was to the pillow of the bed over one second, turning to
 * look straight up.
 */
public class EntityCameraSleeping extends EntityCamera {
	private static final int GLIDE_TICKS = 20;

	private final double bedX, bedY, bedZ;
	private final double startX, startY, startZ;
	private final double startYRot, startXRot;
	private int ticks;

	public EntityCameraSleeping(Minecraft mc, Mob mob, int bedX, int bedY, int bedZ, double startX, double startY, double startZ, double startYRot, double startXRot) {
		super(mc, mob);
		this.bedX = bedX + 0.5;
		// The x and z targets are centred on the block; the y target sits 0.6875 above the block's
		// base.
		this.bedY = bedY + 0.6875;
		this.bedZ = bedZ + 0.5;
		this.startX = startX;
		this.startY = startY;
		this.startZ = startZ;
		this.startYRot = startYRot;
		this.startXRot = startXRot;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.ticks < GLIDE_TICKS) {
			this.ticks++;
		}
	}

	private double progress(float partialTick) {
		// partialTick is added only while gliding, so motion stays smooth between ticks and holds
		// at 1 afterwards; for example, ticks 10 and partialTick 0.5 give 10.5 / 20 = 0.525.
		return Math.min(1.0, (this.ticks + (this.ticks < GLIDE_TICKS ? partialTick : 0.0F)) / GLIDE_TICKS);
	}

	private static double lerp(double from, double to, double t) {
		return from + (to - from) * t;
	}

	@Override
	public double getX(float partialTick) {
		return lerp(this.startX, this.bedX, this.progress(partialTick));
	}

	@Override
	public double getY(float partialTick) {
		return lerp(this.startY, this.bedY, this.progress(partialTick));
	}

	@Override
	public double getZ(float partialTick) {
		return lerp(this.startZ, this.bedZ, this.progress(partialTick));
	}

	@Override
	public double getXRot(float partialTick) {
		// A pitch of -90 looks straight up, since getRotationVector's y component is -sin(pitch).
		return lerp(this.startXRot, -90.0, this.progress(partialTick));
	}

	@Override
	public double getYRot(float partialTick) {
		// Yaw stays at its start, so only pitch turns during the glide.
		return this.startYRot;
	}
}

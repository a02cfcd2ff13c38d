// Stand-in for the host game's fluid drip particle: a drop of the given colour and fluid texture that falls.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.world.World;

public class ParticleFluidDrip extends Particle {
	public final int color;
	public boolean fullBright = false;

	public ParticleFluidDrip(World world, double x, double y, double z, int color, IconCoordinate tex) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.color = color;
		this.tex = tex;
		this.rCol = (color >> 16 & 0xFF) / 255.0F;
		this.gCol = (color >> 8 & 0xFF) / 255.0F;
		this.bCol = (color & 0xFF) / 255.0F;
		this.gravity = 0.6F;
		this.size /= 2.0F;
		this.lifetime = 40;
	}

	public ParticleFluidDrip setFullBright() {
		this.fullBright = true;
		return this;
	}

	@Override
	public float getBrightness(float partialTick) {
		return this.fullBright ? 1.0F : super.getBrightness(partialTick);
	}

	@Override
	public int getLightmapCoord(float partialTick) {
		return this.fullBright ? LightmapHelper.getLightmapCoord(15, 15) : super.getLightmapCoord(partialTick);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.onGround) {
			this.remove();
		}
	}
}

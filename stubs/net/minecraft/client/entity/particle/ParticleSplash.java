// Stand-in for the host game's splash particle: a droplet thrown up that falls.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleSplash extends Particle {
	public ParticleSplash(World world, double x, double y, double z, double xa, double ya, double za) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/splash");
		this.gravity = 1.0F;
		this.yd = ya + 0.1D;
	}
}

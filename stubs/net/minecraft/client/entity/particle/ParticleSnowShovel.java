// Stand-in for the host game's snow shovel particle: a white flake that falls.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleSnowShovel extends Particle {
	public ParticleSnowShovel(World world, double x, double y, double z, double xa, double ya, double za) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/snow");
		this.gravity = 0.06F;
	}
}

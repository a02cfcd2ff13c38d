// Stand-in for the host game's heart particle: rises slowly.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleHeart extends Particle {
	public ParticleHeart(World world, double x, double y, double z, double xa, double ya, double za) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/heart");
		this.yd += 0.1D;
		this.lifetime = 16;
		this.noPhysics = true;
	}
}

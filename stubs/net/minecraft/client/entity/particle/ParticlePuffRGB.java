// Stand-in for the host game's coloured puff particle: takes its colour from the three given channels.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class ParticlePuffRGB extends Particle {
	public final int data;

	public ParticlePuffRGB(World world, double x, double y, double z, float r, float g, float b, int data) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.data = data;
		this.rCol = r;
		this.gCol = g;
		this.bCol = b;
		this.gravity = -0.1F;
	}
}

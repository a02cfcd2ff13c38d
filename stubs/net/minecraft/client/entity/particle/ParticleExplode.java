// Stand-in for the host game's explosion puff particle: a light grey puff.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class ParticleExplode extends Particle {
	public ParticleExplode(World world, double x, double y, double z, double xa, double ya, double za) {
		super(world, x, y, z, xa, ya, za);
		float shade = this.random.nextFloat() * 0.3F + 0.7F;
		this.rCol = shade;
		this.gCol = shade;
		this.bCol = shade;
		this.gravity = -0.1F;
	}
}

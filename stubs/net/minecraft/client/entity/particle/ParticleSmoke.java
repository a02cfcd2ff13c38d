// Stand-in for the host game's smoke particle: a grey puff drifting up, sized by its scale.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class ParticleSmoke extends Particle {
	public final int data;

	public ParticleSmoke(World world, double x, double y, double z, double xa, double ya, double za, float scale, int data) {
		super(world, x, y, z, xa, ya, za);
		this.data = data;
		float shade = this.random.nextFloat() * 0.3F;
		this.rCol = shade;
		this.gCol = shade;
		this.bCol = shade;
		this.size *= 0.75F * scale;
		this.gravity = -0.1F;
		this.lifetime = (int) ((8.0F / (this.random.nextFloat() * 0.8F + 0.2F)) * scale);
	}
}

// Stand-in for the host game's redstone dust particle: red, brighter with more power.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class ParticleRedstoneDust extends Particle {
	public final int power;

	public ParticleRedstoneDust(World world, double x, double y, double z, int power) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.power = power;
		this.rCol = 0.3F + 0.7F * Math.min(Math.max(power, 0), 15) / 15.0F;
		this.gCol = 0.0F;
		this.bCol = 0.0F;
		this.gravity = -0.1F;
	}
}

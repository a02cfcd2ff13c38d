// Stand-in for the host game's lava particle: an ember that falls.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleLava extends Particle {
	public ParticleLava(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.tex = TextureRegistry.getTexture("minecraft:particle/lava");
		this.gravity = 0.75F;
		this.yd = this.random.nextFloat() * 0.4F + 0.05F;
		this.lifetime = (int) (16.0F / (this.random.nextFloat() * 0.8F + 0.2F));
	}
}

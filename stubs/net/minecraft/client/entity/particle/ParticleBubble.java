// Stand-in for the host game's bubble particle: rises with its motion.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleBubble extends Particle {
	public final boolean inFluidOnly;

	public ParticleBubble(World world, double x, double y, double z, double xa, double ya, double za, boolean inFluidOnly) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/bubble");
		this.inFluidOnly = inFluidOnly;
		this.gravity = -0.5F;
		this.size = this.random.nextFloat() * 0.6F + 0.2F;
		this.lifetime = (int) (8.0F / (this.random.nextFloat() * 0.8F + 0.2F));
	}
}

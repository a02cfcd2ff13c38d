// Stand-in for the host game's footstep particle: a mark left where a step landed.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleFootstep extends Particle {
	protected final TextureManager textureManager;

	public ParticleFootstep(TextureManager textureManager, World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.tex = TextureRegistry.getTexture("minecraft:particle/footprint");
		this.textureManager = textureManager;
		this.noPhysics = true;
		this.lifetime = 200;
	}
}

// Stand-in for the host game's portal particle: drifts with its motion.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticlePortal extends Particle {
	public final int data;

	public ParticlePortal(World world, double x, double y, double z, double xa, double ya, double za, int data) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/portal");
		this.data = data;
		this.lifetime = (int) (this.random.nextFloat() * 10.0F) + 40;
		this.noPhysics = true;
	}
}

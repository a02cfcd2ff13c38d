// Stand-in for the host game's water drop particle: a drop that falls.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleWaterDrop extends Particle {
	public ParticleWaterDrop(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.tex = TextureRegistry.getTexture("minecraft:particle/drop");
		this.gravity = 0.6F;
		this.xd *= 0.3D;
		this.zd *= 0.3D;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.onGround) {
			this.remove();
		}
	}
}

// Stand-in for the host game's golden arrow trail particle: a gold spark left behind.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleArrowGolden extends Particle {
	public ParticleArrowGolden(World world, double x, double y, double z, double xa, double ya, double za) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/arrow_trail");
		this.rCol = 1.0F;
		this.gCol = 0.85F;
		this.bCol = 0.2F;
		this.noPhysics = true;
	}
}

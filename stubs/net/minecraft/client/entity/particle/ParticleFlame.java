// Stand-in for the host game's flame particle: a small flame of one of three kinds that rises slowly and glows.
package net.minecraft.client.entity.particle;

import java.util.Locale;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleFlame extends Particle {
	public enum Type {
		ORANGE,
		BLUE,
		SOUL
	}

	public final Type type;

	public ParticleFlame(World world, double x, double y, double z, double xa, double ya, double za, Type type) {
		super(world, x, y, z, xa, ya, za);
		this.type = type;
		this.tex = TextureRegistry.getTexture("minecraft:particle/flame_" + type.name().toLowerCase(Locale.ROOT));
		this.xd = xa * 0.01D;
		this.yd = ya * 0.01D;
		this.zd = za * 0.01D;
		this.lifetime = (int) (8.0D / (this.random.nextFloat() * 0.8D + 0.2D)) + 4;
		this.noPhysics = true;
	}

	@Override
	public float getBrightness(float partialTick) {
		return 1.0F;
	}
}

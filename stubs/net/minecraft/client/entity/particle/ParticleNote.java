// Stand-in for the host game's note particle: coloured by its pitch.
package net.minecraft.client.entity.particle;

import java.awt.Color;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ParticleNote extends Particle {
	public final int note;

	public ParticleNote(World world, double x, double y, double z, double xa, double ya, double za, int note) {
		super(world, x, y, z, xa, ya, za);
		this.tex = TextureRegistry.getTexture("minecraft:particle/note");
		this.note = note;
		int rgb = Color.HSBtoRGB(note / 24.0F, 0.8F, 1.0F);
		this.rCol = (rgb >> 16 & 0xFF) / 255.0F;
		this.gCol = (rgb >> 8 & 0xFF) / 255.0F;
		this.bCol = (rgb & 0xFF) / 255.0F;
		this.xd = xa;
		this.yd = ya;
		this.zd = za;
		this.lifetime = 6;
	}
}

// Stand-in for the host game's particle engine: holds the live particles, ticks them and draws them as camera-facing quads.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.entity.particle.Particle;
import net.minecraft.client.entity.particle.ParticleBlockBreaking;
import net.minecraft.client.entity.particle.ParticleDispatcher;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;

public class ParticleEngine {
	private static final int MAX_PARTICLES = 4000;

	private final Random random = new Random();
	private final List<Particle> particles = new ArrayList<>();
	private final TextureManager textureManager;
	private World world;

	public ParticleEngine(World world, TextureManager textureManager) {
		this.world = world;
		this.textureManager = textureManager;
		ParticleDispatcher.getInstance();
	}

	/**
	 * Switches to another world, dropping the particles of the old one.
	 */
	public void setWorld(World world) {
		this.world = world;
		this.particles.clear();
	}

	public void add(Particle particle) {
		if (particle == null) {
			return;
		}
		if (this.particles.size() >= MAX_PARTICLES) {
			this.particles.remove(0);
		}
		this.particles.add(particle);
	}

	/**
	 * Spawns the particle that ParticleDispatcher registers under the name; an unknown name, or a
	 * factory that declines, spawns nothing.
	 */
	public Particle spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ, int data) {
		if (this.world == null) {
			return null;
		}
		Particle particle = ParticleDispatcher.getInstance().getDispatch(name).create(this.world, x, y, z, motionX, motionY, motionZ, data);
		this.add(particle);
		return particle;
	}

	public void tick() {
		Iterator<Particle> it = this.particles.iterator();
		while (it.hasNext()) {
			Particle particle = it.next();
			particle.tick();
			if (particle.removed) {
				it.remove();
			}
		}
	}

	/**
	 * Sends a fragment of the block at x, y, z flying off the given face.
	 */
	public void crack(int x, int y, int z, Side side) {
		if (this.world == null) {
			return;
		}
		int id = this.world.getBlockId(x, y, z);
		if (id == 0) {
			return;
		}
		Block<?> block = Blocks.getBlock(id);
		int meta = this.world.getBlockMetadata(x, y, z);
		double px = x + 0.1 + this.random.nextDouble() * 0.8;
		double py = y + 0.1 + this.random.nextDouble() * 0.8;
		double pz = z + 0.1 + this.random.nextDouble() * 0.8;
		this.add(new ParticleBlockBreaking(this.world, px, py, pz, 0.0, 0.0, 0.0, block, side, meta).init(x, y, z));
	}

	/**
	 * Draws the particles textured from the block and item atlases (fragments), which take the
	 * world's lighting.
	 */
	public void renderLitParticles(ICamera camera, float partialTick) {
		this.render(camera, partialTick, true);
	}

	/**
	 * Draws the particles textured from the particle atlas.
	 */
	public void renderParticles(ICamera camera, float partialTick) {
		this.render(camera, partialTick, false);
	}

	private void render(ICamera camera, float partialTick, boolean lit) {
		if (this.particles.isEmpty()) {
			return;
		}
		float yaw = (float) Math.toRadians(camera.getYRot(partialTick));
		float pitch = (float) Math.toRadians(camera.getXRot(partialTick));
		float rotX = (float) Math.cos(yaw);
		float rotZ = (float) Math.sin(yaw);
		float rotY = (float) Math.cos(pitch);
		float rotYZ = -rotZ * (float) Math.sin(pitch);
		float rotXZ = rotX * (float) Math.sin(pitch);
		double xOff = camera.getX(partialTick);
		double yOff = camera.getY(partialTick);
		double zOff = camera.getZ(partialTick);

		List<AtlasStitcher> atlases = new ArrayList<>();
		for (Particle particle : this.particles) {
			AtlasStitcher atlas = particle.tex == null ? null : particle.tex.parentAtlas;
			if (atlas != null && (atlas != TextureRegistry.particleAtlas) == lit && !atlases.contains(atlas)) {
				atlases.add(atlas);
			}
		}
		Tessellator t = Tessellator.instance;
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		for (AtlasStitcher atlas : atlases) {
			atlas.bind();
			t.startDrawingQuads();
			for (Particle particle : this.particles) {
				if (particle.tex != null && particle.tex.parentAtlas == atlas) {
					particle.render(t, partialTick, xOff, yOff, zOff, rotX, rotY, rotZ, rotXZ, rotYZ);
				}
			}
			t.draw();
		}
	}

	public int countParticles() {
		return this.particles.size();
	}
}

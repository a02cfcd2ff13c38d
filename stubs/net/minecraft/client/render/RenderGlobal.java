// Stand-in for the host game's world renderer core: keeps the chunk section renderers around the camera, rebuilds the dirty ones nearest first, and draws sky, clouds, entities and outlines as plain quads and lines.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.terrain.ChunkRenderer;
import net.minecraft.client.render.worldtype.WorldTypeFX;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Stores one ChunkRenderer per 16-block section in a map keyed by packed section coordinates (22
 * bits each for x and z, 20 for y). placeRenderers creates any missing sections over the square
 * render distance around the camera's chunk and the full world height, but only when that chunk or
 * the distance changes; a new world first drops everything through allChanged. updateDirtyChunks
 * rebuilds at most two dirty sections per call and returns true when that call rebuilt every dirty
 * one or found none. The drawing methods use untextured Tessellator geometry, with boxes offset by
 * the interpolated camera position.
 */
public class RenderGlobal {
	private static final int REBUILDS_PER_CALL = 2;

	private final Minecraft mc;
	private final TextureManager textureManager;
	private final Map<Long, ChunkRenderer> renderers = new HashMap<>();
	private World world;
	private int centreX = Integer.MIN_VALUE, centreZ = Integer.MIN_VALUE;
	private int radius;
	private int cloudTicks;
	private int entitiesRendered;
	private int entitiesTotal;
	/** How far the block being broken is destroyed, 0 to 1. */
	public float destroyProgress;

	public RenderGlobal(Minecraft mc, TextureManager textureManager) {
		this.mc = mc;
		this.textureManager = textureManager;
	}

	private static long key(int sx, int sy, int sz) {
		return ((long) (sx & 0x3FFFFF) << 42) | ((long) (sy & 0xFFFFF) << 22) | (sz & 0x3FFFFF);
	}

	/**
	 * Drops every section so the whole world is compiled again.
	 */
	public void allChanged() {
		this.mc.terrainRenderer.clear();
		this.renderers.clear();
		this.centreX = Integer.MIN_VALUE;
		this.centreZ = Integer.MIN_VALUE;
	}

	/**
	 * Marks the sections around a changed block for rebuilding.
	 */
	public void markBlockDirty(int x, int y, int z) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					ChunkRenderer r = this.renderers.get(key((x + dx) >> 4, (y + dy) >> 4, (z + dz) >> 4));
					if (r != null) {
						r.dirty = true;
					}
				}
			}
		}
	}

	/**
	 * Makes sure sections exist within the render distance of the camera's chunk.
	 */
	private void placeRenderers(ICamera camera) {
		World current = this.mc.currentWorld;
		if (current != this.world) {
			this.world = current;
			this.allChanged();
		}
		if (current == null) {
			return;
		}
		int cx = ((int) Math.floor(camera.getX())) >> 4;
		int cz = ((int) Math.floor(camera.getZ())) >> 4;
		int r = this.mc.gameSettings.renderDistance.value;
		if (cx == this.centreX && cz == this.centreZ && r == this.radius) {
			return;
		}
		this.centreX = cx;
		this.centreZ = cz;
		this.radius = r;
		int sections = Math.max(1, current.getHeightBlocks() >> 4);
		for (int sx = cx - r; sx <= cx + r; sx++) {
			for (int sz = cz - r; sz <= cz + r; sz++) {
				for (int sy = 0; sy < sections; sy++) {
					long k = key(sx, sy, sz);
					if (!this.renderers.containsKey(k)) {
						ChunkRenderer renderer = new ChunkRenderer(sx << 4, sy << 4, sz << 4);
						this.renderers.put(k, renderer);
						this.mc.terrainRenderer.addRenderer(renderer);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds a few dirty sections, nearest visible first.
	 *
	 * @return true when no dirty section is left
	 */
	public boolean updateDirtyChunks(ICamera camera) {
		this.placeRenderers(camera);
		if (this.world == null) {
			return true;
		}
		List<ChunkRenderer> dirty = new ArrayList<>();
		for (ChunkRenderer renderer : this.renderers.values()) {
			if (renderer.dirty) {
				dirty.add(renderer);
			}
		}
		if (dirty.isEmpty()) {
			return true;
		}
		// The sorter puts visible and nearer sections last.
		dirty.sort(new DirtyChunkRendererSorter(camera));
		int built = 0;
		for (int i = dirty.size() - 1; i >= 0 && built < REBUILDS_PER_CALL; i--, built++) {
			ChunkRenderer renderer = dirty.get(i);
			renderer.rebuild(this.world);
			this.mc.terrainRenderer.onRebuilt(renderer);
		}
		return dirty.size() <= built;
	}

	/**
	 * Marks each section visible or not for this frame.
	 */
	public void cull(CameraFrustum frustum, float partialTick) {
		frustum.update(partialTick);
		for (ChunkRenderer renderer : this.renderers.values()) {
			renderer.visible = frustum.isBoxVisible(renderer.x, renderer.y, renderer.z,
				renderer.x + ChunkRenderer.SIZE, renderer.y + ChunkRenderer.SIZE, renderer.z + ChunkRenderer.SIZE);
		}
	}

	/**
	 * A flat plane of the world's sky colour far above the camera, when the world type has a sky.
	 */
	public void renderSky(float partialTick) {
		// Draws only one untextured quad of the sky colour at height 16 around the camera, whereas
		// the host game's sky renderer also draws the sun, moon and stars.
		if (!WorldTypeFXDispatcher.getInstance().getDispatch(this.mc.currentWorld.getWorldType()).hasSky()) {
			return;
		}
		Vec3 sky = this.mc.currentWorld.getSkyColor(this.mc.activeCamera, partialTick);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDepthMask(false);
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.setColorRGBA_F((float) sky.x, (float) sky.y, (float) sky.z, 1.0F);
		double s = 384.0;
		t.addVertex(-s, 16.0, -s);
		t.addVertex(s, 16.0, -s);
		t.addVertex(s, 16.0, s);
		t.addVertex(-s, 16.0, s);
		t.draw();
		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * A band of translucent green high in the sky that ripples with time.
	 */
	public void renderAurora(ICamera camera, float partialTick) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDepthMask(false);
		Tessellator t = Tessellator.instance;
		t.startDrawing(GL11.GL_QUAD_STRIP);
		float time = this.cloudTicks + partialTick;
		for (int i = 0; i <= 32; i++) {
			double x = -160.0 + i * 10.0;
			double z = -120.0 + Math.sin(i * 0.4 + time * 0.02) * 12.0;
			t.setColorRGBA_F(0.2F, 1.0F, 0.5F, 0.0F);
			t.addVertex(x, 140.0, z);
			t.setColorRGBA_F(0.2F, 1.0F, 0.5F, 0.35F);
			t.addVertex(x, 100.0, z);
		}
		t.draw();
		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public void updateClouds() {
		this.cloudTicks++;
	}

	/**
	 * A loose grid of white squares at the world type's cloud height that drifts with the ticks,
	 * when the world type has clouds.
	 */
	public void renderClouds(float partialTick) {
		ICamera camera = this.mc.activeCamera;
		WorldTypeFX fx = WorldTypeFXDispatcher.getInstance().getDispatch(this.mc.currentWorld.getWorldType());
		if (camera == null || !fx.hasClouds()) {
			return;
		}
		double cloudY = fx.getCloudHeight() - camera.getY(partialTick);
		double drift = (this.cloudTicks + partialTick) * 0.03;
		double cx = camera.getX(partialTick) + drift;
		double cz = camera.getZ(partialTick);
		int cell = 12;
		int ox = (int) Math.floor(cx / cell);
		int oz = (int) Math.floor(cz / cell);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_BLEND);
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.setColorRGBA_F(1.0F, 1.0F, 1.0F, 0.8F);
		for (int i = -16; i <= 16; i++) {
			for (int j = -16; j <= 16; j++) {
				int gx = ox + i, gz = oz + j;
				int h = (gx * 73856093) ^ (gz * 19349663);
				if ((h & 7) < 3) {
					double x0 = gx * cell - cx, z0 = gz * cell - cz;
					t.addVertex(x0, cloudY, z0);
					t.addVertex(x0 + cell, cloudY, z0);
					t.addVertex(x0 + cell, cloudY, z0 + cell);
					t.addVertex(x0, cloudY, z0 + cell);
				}
			}
		}
		t.draw();
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * Draws every loaded entity through the entity renderers; the camera's own mob only when the
	 * camera shows it.
	 */
	public void renderEntities(ICamera camera, float partialTick) {
		World world = this.mc.currentWorld;
		if (world == null) {
			return;
		}
		EntityRenderDispatcher dispatcher = EntityRenderDispatcher.instance;
		dispatcher.cacheActiveRenderInfo(world, camera, partialTick);
		EntityRenderDispatcher.renderPosX = camera.getX(partialTick);
		EntityRenderDispatcher.renderPosY = camera.getY(partialTick);
		EntityRenderDispatcher.renderPosZ = camera.getZ(partialTick);
		this.entitiesRendered = 0;
		List<Entity> entities = new ArrayList<>(world.loadedEntityList);
		this.entitiesTotal = entities.size();
		for (Entity entity : entities) {
			if (entity == this.mc.thePlayer && !camera.showPlayer()) {
				continue;
			}
			dispatcher.renderEntity(Tessellator.instance, entity, partialTick);
			this.entitiesRendered++;
		}
	}

	/**
	 * Darkens the targeted block's faces in proportion to destroyProgress.
	 */
	public void drawBlockBreaking(ICamera camera, HitResult hit, float partialTick) {
		// Here the block only gets a black overlay whose alpha is 0.6 times destroyProgress, so
		// 0.5 gives 0.3, whereas the host game draws crack textures that change with the breaking
		// stage.
		if (hit == null || hit.hitType != HitResult.HitType.TILE || this.destroyProgress <= 0.0F) {
			return;
		}
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F * this.destroyProgress);
		this.drawBox(camera, partialTick, hit.x - 0.002, hit.y - 0.002, hit.z - 0.002, hit.x + 1.002, hit.y + 1.002, hit.z + 1.002, GL11.GL_QUADS);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public void drawSelectionBox(ICamera camera, HitResult hit, float partialTick) {
		if (hit == null || hit.hitType != HitResult.HitType.TILE) {
			return;
		}
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
		GL11.glLineWidth(2.0F);
		this.drawBox(camera, partialTick, hit.x - 0.002, hit.y - 0.002, hit.z - 0.002, hit.x + 1.002, hit.y + 1.002, hit.z + 1.002, GL11.GL_LINES);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public void drawDebugEntityOutlines(ICamera camera, float partialTick) {
		World world = this.mc.currentWorld;
		if (world == null) {
			return;
		}
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		for (Entity entity : new ArrayList<>(world.loadedEntityList)) {
			AABB bb = entity.bb;
			if (bb != null) {
				this.drawBox(camera, partialTick, bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ, GL11.GL_LINES);
			}
		}
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public void drawDebugChunkBorders(ICamera camera, float partialTick) {
		World world = this.mc.currentWorld;
		if (world == null) {
			return;
		}
		int cx = ((int) Math.floor(camera.getX(partialTick))) >> 4 << 4;
		int cz = ((int) Math.floor(camera.getZ(partialTick))) >> 4 << 4;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1.0F, 1.0F, 0.0F, 1.0F);
		this.drawBox(camera, partialTick, cx, 0, cz, cx + 16, world.getHeightBlocks(), cz + 16, GL11.GL_LINES);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * A box in world coordinates, as six faces (GL_QUADS) or twelve edges (GL_LINES).
	 */
	private void drawBox(ICamera camera, float partialTick, double x0, double y0, double z0, double x1, double y1, double z1, int mode) {
		double ox = camera.getX(partialTick), oy = camera.getY(partialTick), oz = camera.getZ(partialTick);
		x0 -= ox; x1 -= ox; y0 -= oy; y1 -= oy; z0 -= oz; z1 -= oz;
		Tessellator t = Tessellator.instance;
		t.startDrawing(mode);
		if (mode == GL11.GL_QUADS) {
			double[][] faces = {
				{x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1},
				{x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0},
				{x0, y0, z0, x0, y1, z0, x1, y1, z0, x1, y0, z0},
				{x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1},
				{x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0},
				{x1, y0, z0, x1, y1, z0, x1, y1, z1, x1, y0, z1}};
			for (double[] f : faces) {
				for (int i = 0; i < 12; i += 3) {
					t.addVertex(f[i], f[i + 1], f[i + 2]);
				}
			}
		} else {
			double[] xs = {x0, x1};
			double[] zs = {z0, z1};
			for (double x : xs) {
				for (double z : zs) {
					t.addVertex(x, y0, z);
					t.addVertex(x, y1, z);
				}
			}
			for (double y : new double[]{y0, y1}) {
				t.addVertex(x0, y, z0); t.addVertex(x1, y, z0);
				t.addVertex(x1, y, z0); t.addVertex(x1, y, z1);
				t.addVertex(x1, y, z1); t.addVertex(x0, y, z1);
				t.addVertex(x0, y, z1); t.addVertex(x0, y, z0);
			}
		}
		t.draw();
	}

	public String getDebugInfoRenders() {
		int visible = 0;
		int dirty = 0;
		for (ChunkRenderer renderer : this.renderers.values()) {
			if (renderer.visible && !renderer.isEmpty()) visible++;
			if (renderer.dirty) dirty++;
		}
		return "C: " + visible + "/" + this.renderers.size() + " D: " + dirty;
	}

	public String getDebugInfoEntities() {
		return "E: " + this.entitiesRendered + "/" + this.entitiesTotal + " P: " + this.mc.particleEngine.countParticles();
	}
}

// Stand-in for the host game's terrain renderer: draws the compiled chunk sections region by region.
package net.minecraft.client.render.terrain;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.lwjgl.opengl.GL11;

public class TerrainRendererMultiDraw {
	public static final int LAYER_SOLID = 0;
	public static final int LAYER_TRANSLUCENT = 1;

	private final Minecraft mc;
	public final RegionBuffer regionBuffer = new RegionBuffer();
	public final VertexBuffer vertexBuffer = new VertexBuffer();
	private final List<ChunkRenderer> renderers = new ArrayList<>();
	private int drawCalls;

	public TerrainRendererMultiDraw(Minecraft mc) {
		this.mc = mc;
	}

	public RenderRegion getRenderRegionAtBlockPos(int x, int z) {
		return this.regionBuffer.getOrCreate(x, z);
	}

	/**
	 * Draw calls made by the last frame's solid and translucent passes.
	 */
	public int getTotalDrawCalls() {
		return this.drawCalls;
	}

	/**
	 * Takes a new section into the solid layer of its region.
	 */
	public void addRenderer(ChunkRenderer renderer) {
		this.renderers.add(renderer);
		this.regionBuffer.getOrCreate(renderer.x, renderer.z).add(LAYER_SOLID, renderer);
	}

	/**
	 * Notes that a section was compiled again.
	 */
	public void onRebuilt(ChunkRenderer renderer) {
		this.vertexBuffer.update(renderer);
	}

	public void clear() {
		for (ChunkRenderer renderer : this.renderers) {
			renderer.delete();
		}
		this.renderers.clear();
		this.regionBuffer.clear();
		this.vertexBuffer.clear();
	}

	public void renderSolidTerrain(float partialTick) {
		this.drawCalls = 0;
		this.renderLayer(LAYER_SOLID, partialTick);
	}

	public void renderTranslucentTerrain(float partialTick) {
		this.renderLayer(LAYER_TRANSLUCENT, partialTick);
	}

	private void renderLayer(int layer, float partialTick) {
		ICamera camera = this.mc.activeCamera;
		if (camera == null) {
			return;
		}
		double cx = camera.getX(partialTick);
		double cy = camera.getY(partialTick);
		double cz = camera.getZ(partialTick);
		boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		TextureRegistry.blockAtlas.bind();
		for (RenderRegion region : this.regionBuffer.getAllRegions()) {
			RenderList list = region.renderLists[layer];
			if (list == null) {
				continue;
			}
			for (ChunkRenderer renderer : list.entries) {
				if (renderer.visible && !renderer.isEmpty()) {
					renderer.draw(cx, cy, cz);
					this.drawCalls++;
				}
			}
		}
		if (!texture) {
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}
	}
}

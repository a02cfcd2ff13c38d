// Stand-in for the host game's block renderer: draws a model's faces as plain textured quads within its bounds.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.Nullable;

public class RenderBlocks {
	private static final Side[] FACES = {Side.BOTTOM, Side.TOP, Side.NORTH, Side.SOUTH, Side.WEST, Side.EAST};

	@Nullable
	public IconCoordinate overrideBlockTexture = null;
	public boolean renderAllFaces = false;
	public boolean overbright = false;
	public boolean useInventoryTint = true;
	public int uvRotateTop = 0;
	public int uvRotateBottom = 0;
	public int uvRotateNorth = 0;
	public int uvRotateSouth = 0;
	public int uvRotateEast = 0;
	public int uvRotateWest = 0;

	public void resetRenderBlocks() {
		uvRotateTop = 0;
		uvRotateBottom = 0;
		uvRotateNorth = 0;
		uvRotateSouth = 0;
		uvRotateEast = 0;
		uvRotateWest = 0;
	}

	public float getBlockBrightness(WorldSource worldSource, int x, int y, int z) {
		Block<?> block = Blocks.getBlock((int) worldSource.getBlockId(x, y, z));
		if (block == null) {
			return 1.0F;
		}
		int coord = block.getLightmapCoord(worldSource, x, y, z);
		int level = Math.max(LightmapHelper.getSkyLightFromCoord(coord), LightmapHelper.getBlockLightFromCoord(coord));
		return 0.05F + 0.95F * level / 15.0F;
	}

	/**
	 * Each face here gets one flat grey shade from the block's light and the face's direction. The
	 * game's renderer also tints faces by the block's colour multiplier and can smooth light
	 * across corners with ambient occlusion. This stub does neither.
	 */
	public boolean renderStandardBlock(Tessellator tessellator, WorldSource worldSource, BlockModelStandard<?> model, AABB bounds, int x, int y, int z) {
		int meta = worldSource.getBlockMetadata(x, y, z);
		boolean lightmap = LightmapHelper.isLightmapEnabled();
		float light = 1.0F;
		if (overbright) {
			if (lightmap) {
				tessellator.setLightmapCoord(LightmapHelper.getLightmapCoord(15, 15));
			}
		} else if (!lightmap) {
			light = getBlockBrightness(worldSource, x, y, z);
			if (model.block.emission > 0) {
				light = 1.0F;
			}
		}

		boolean drawn = false;
		for (Side side : FACES) {
			int nx = x, ny = y, nz = z;
			if (side == Side.BOTTOM) ny--;
			else if (side == Side.TOP) ny++;
			else if (side == Side.NORTH) nz--;
			else if (side == Side.SOUTH) nz++;
			else if (side == Side.WEST) nx--;
			else nx++;

			if (!renderAllFaces && !model.shouldSideBeRendered(worldSource, bounds, nx, ny, nz, side, meta)) {
				continue;
			}
			// A face is lit by the light in front of it.
			if (lightmap && !overbright) {
				tessellator.setLightmapCoord(model.block.getLightmapCoord(worldSource, nx, ny, nz));
			}
			IconCoordinate texture = overrideBlockTexture;
			if (texture == null) {
				texture = overbright ? model.getBlockOverbrightTexture(worldSource, x, y, z, side) : model.getBlockTexture(worldSource, x, y, z, side);
			}
			if (texture == null) {
				continue;
			}
			float shade = overbright ? 1.0F : faceShade(side) * light;
			tessellator.setColorOpaque_F(shade, shade, shade);
			if (side == Side.BOTTOM) renderBottomFace(tessellator, bounds, x, y, z, texture);
			else if (side == Side.TOP) renderTopFace(tessellator, bounds, x, y, z, texture);
			else if (side == Side.NORTH) renderNorthFace(tessellator, bounds, x, y, z, texture);
			else if (side == Side.SOUTH) renderSouthFace(tessellator, bounds, x, y, z, texture);
			else if (side == Side.WEST) renderWestFace(tessellator, bounds, x, y, z, texture);
			else renderEastFace(tessellator, bounds, x, y, z, texture);
			drawn = true;
		}
		return drawn;
	}

	private static float faceShade(Side side) {
		if (side == Side.BOTTOM) return 0.5F;
		if (side == Side.TOP) return 1.0F;
		if (side == Side.NORTH || side == Side.SOUTH) return 0.8F;
		return 0.6F;
	}

	public void renderBottomFace(Tessellator tessellator, AABB b, double x, double y, double z, @Nullable IconCoordinate texture) {
		if (texture == null) return;
		double yy = y + b.minY;
		quad(tessellator, texture, uvRotateBottom,
			x + b.minX, yy, z + b.maxZ, b.minX, b.maxZ,
			x + b.minX, yy, z + b.minZ, b.minX, b.minZ,
			x + b.maxX, yy, z + b.minZ, b.maxX, b.minZ,
			x + b.maxX, yy, z + b.maxZ, b.maxX, b.maxZ);
	}

	public void renderTopFace(Tessellator tessellator, AABB b, double x, double y, double z, @Nullable IconCoordinate texture) {
		if (texture == null) return;
		double yy = y + b.maxY;
		quad(tessellator, texture, uvRotateTop,
			x + b.maxX, yy, z + b.maxZ, b.maxX, b.maxZ,
			x + b.maxX, yy, z + b.minZ, b.maxX, b.minZ,
			x + b.minX, yy, z + b.minZ, b.minX, b.minZ,
			x + b.minX, yy, z + b.maxZ, b.minX, b.maxZ);
	}

	public void renderNorthFace(Tessellator tessellator, AABB b, double x, double y, double z, @Nullable IconCoordinate texture) {
		if (texture == null) return;
		double zz = z + b.minZ;
		quad(tessellator, texture, uvRotateNorth,
			x + b.minX, y + b.maxY, zz, 1.0 - b.minX, 1.0 - b.maxY,
			x + b.maxX, y + b.maxY, zz, 1.0 - b.maxX, 1.0 - b.maxY,
			x + b.maxX, y + b.minY, zz, 1.0 - b.maxX, 1.0 - b.minY,
			x + b.minX, y + b.minY, zz, 1.0 - b.minX, 1.0 - b.minY);
	}

	public void renderSouthFace(Tessellator tessellator, AABB b, double x, double y, double z, @Nullable IconCoordinate texture) {
		if (texture == null) return;
		double zz = z + b.maxZ;
		quad(tessellator, texture, uvRotateSouth,
			x + b.minX, y + b.maxY, zz, b.minX, 1.0 - b.maxY,
			x + b.minX, y + b.minY, zz, b.minX, 1.0 - b.minY,
			x + b.maxX, y + b.minY, zz, b.maxX, 1.0 - b.minY,
			x + b.maxX, y + b.maxY, zz, b.maxX, 1.0 - b.maxY);
	}

	public void renderWestFace(Tessellator tessellator, AABB b, double x, double y, double z, @Nullable IconCoordinate texture) {
		if (texture == null) return;
		double xx = x + b.minX;
		quad(tessellator, texture, uvRotateWest,
			xx, y + b.maxY, z + b.maxZ, b.maxZ, 1.0 - b.maxY,
			xx, y + b.maxY, z + b.minZ, b.minZ, 1.0 - b.maxY,
			xx, y + b.minY, z + b.minZ, b.minZ, 1.0 - b.minY,
			xx, y + b.minY, z + b.maxZ, b.maxZ, 1.0 - b.minY);
	}

	public void renderEastFace(Tessellator tessellator, AABB b, double x, double y, double z, @Nullable IconCoordinate texture) {
		if (texture == null) return;
		double xx = x + b.maxX;
		quad(tessellator, texture, uvRotateEast,
			xx, y + b.minY, z + b.maxZ, 1.0 - b.maxZ, 1.0 - b.minY,
			xx, y + b.minY, z + b.minZ, 1.0 - b.minZ, 1.0 - b.minY,
			xx, y + b.maxY, z + b.minZ, 1.0 - b.minZ, 1.0 - b.maxY,
			xx, y + b.maxY, z + b.maxZ, 1.0 - b.maxZ, 1.0 - b.maxY);
	}

	/**
	 * Emits one quad; u and v are fractions of the icon, turned by quarter steps around its centre.
	 */
	private static void quad(Tessellator t, IconCoordinate tex, int rotation,
							 double x0, double y0, double z0, double u0, double v0,
							 double x1, double y1, double z1, double u1, double v1,
							 double x2, double y2, double z2, double u2, double v2,
							 double x3, double y3, double z3, double u3, double v3) {
		double[] u = {u0, u1, u2, u3};
		double[] v = {v0, v1, v2, v3};
		for (int step = 0; step < (rotation & 3); step++) {
			for (int i = 0; i < 4; i++) {
				double nu = v[i];
				v[i] = 1.0 - u[i];
				u[i] = nu;
			}
		}
		t.addVertexWithUV(x0, y0, z0, tex.getSubIconU(u[0]), tex.getSubIconV(v[0]));
		t.addVertexWithUV(x1, y1, z1, tex.getSubIconU(u[1]), tex.getSubIconV(v[1]));
		t.addVertexWithUV(x2, y2, z2, tex.getSubIconU(u[2]), tex.getSubIconV(v[2]));
		t.addVertexWithUV(x3, y3, z3, tex.getSubIconU(u[3]), tex.getSubIconV(v[3]));
	}
}

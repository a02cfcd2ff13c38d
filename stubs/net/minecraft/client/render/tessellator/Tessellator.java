// Stand-in for the host game's Tessellator: collects vertices with colour, UV and normal, and draws them through GL11 immediate mode.
package net.minecraft.client.render.tessellator;

import java.util.Arrays;

import net.minecraft.client.render.LightmapHelper;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static final Tessellator instance = new Tessellator();

	private static final int STRIDE = 10;

	private double[] data = new double[STRIDE * 1024];
	private int vertexCount;
	private int drawMode;
	private boolean isDrawing;

	private boolean hasColor;
	private boolean hasTexture;
	private boolean hasNormal;
	private boolean hasLightmap;

	private int color;
	private double u, v;
	private float normalX, normalY, normalZ;
	private int lightmap;
	private double xOffset, yOffset, zOffset;

	public void startDrawingQuads() {
		this.startDrawing(GL11.GL_QUADS);
	}

	public void startDrawing(int mode) {
		if (this.isDrawing) {
			throw new IllegalStateException("Already tesselating!");
		}
		this.isDrawing = true;
		this.drawMode = mode;
		this.vertexCount = 0;
		this.hasColor = false;
		this.hasTexture = false;
		this.hasNormal = false;
		this.hasLightmap = false;
	}

	/**
	 * Sends every vertex added since startDrawing to GL and returns how many there were.
	 */
	public int draw() {
		if (!this.isDrawing) {
			throw new IllegalStateException("Not tesselating!");
		}
		this.isDrawing = false;
		int count = this.vertexCount;
		if (count > 0) {
			GL11.glBegin(this.drawMode);
			for (int i = 0; i < count; i++) {
				int o = i * STRIDE;
				if (this.hasColor) {
					int c = (int) this.data[o + 5];
					GL11.glColor4ub((byte) (c >> 16), (byte) (c >> 8), (byte) c, (byte) (c >>> 24));
				}
				if (this.hasTexture) {
					GL11.glTexCoord2d(this.data[o + 3], this.data[o + 4]);
				}
				if (this.hasNormal) {
					GL11.glNormal3d(this.data[o + 6], this.data[o + 7], this.data[o + 8]);
				}
				if (this.hasLightmap) {
					LightmapHelper.setLightmapCoord((int) this.data[o + 9]);
				}
				GL11.glVertex3d(this.data[o], this.data[o + 1], this.data[o + 2]);
			}
			GL11.glEnd();
		}
		this.vertexCount = 0;
		return count;
	}

	public void setTranslation(double x, double y, double z) {
		this.xOffset = x;
		this.yOffset = y;
		this.zOffset = z;
	}

	public void setNormal(float x, float y, float z) {
		this.hasNormal = true;
		this.normalX = x;
		this.normalY = y;
		this.normalZ = z;
	}

	public void setLightmapCoord(int coord) {
		this.hasLightmap = true;
		this.lightmap = coord;
	}

	public void setColorOpaque_F(float r, float g, float b) {
		this.setColorOpaque((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F));
	}

	public void setColorRGBA_F(float r, float g, float b, float a) {
		this.setColorRGBA((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F));
	}

	public void setColorOpaque(int r, int g, int b) {
		this.setColorRGBA(r, g, b, 255);
	}

	public void setColorRGBA(int r, int g, int b, int a) {
		r = clamp(r);
		g = clamp(g);
		b = clamp(b);
		a = clamp(a);
		this.hasColor = true;
		this.color = a << 24 | r << 16 | g << 8 | b;
	}

	public void setColorOpaque_I(int rgb) {
		this.setColorRGBA(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, 255);
	}

	public void setColorRGBA_I(int rgb, int alpha) {
		this.setColorRGBA(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, alpha);
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		this.hasTexture = true;
		this.u = u;
		this.v = v;
		this.addVertex(x, y, z);
	}

	public void addVertex(double x, double y, double z) {
		if (!this.isDrawing) {
			throw new IllegalStateException("Not tesselating!");
		}
		int o = this.vertexCount * STRIDE;
		if (o + STRIDE > this.data.length) {
			this.data = Arrays.copyOf(this.data, this.data.length * 2);
		}
		this.data[o] = x + this.xOffset;
		this.data[o + 1] = y + this.yOffset;
		this.data[o + 2] = z + this.zOffset;
		this.data[o + 3] = this.u;
		this.data[o + 4] = this.v;
		this.data[o + 5] = this.color;
		this.data[o + 6] = this.normalX;
		this.data[o + 7] = this.normalY;
		this.data[o + 8] = this.normalZ;
		this.data[o + 9] = this.lightmap;
		this.vertexCount++;
	}

	/**
	 * Adds the four corners of an axis-aligned rectangle in screen coordinates (y grows downwards).
	 */
	public void drawRectangle(int x, int y, int width, int height) {
		this.addVertex(x, y + height, 0.0);
		this.addVertex(x + width, y + height, 0.0);
		this.addVertex(x + width, y, 0.0);
		this.addVertex(x, y, 0.0);
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : Math.min(c, 255);
	}
}

// Stand-in for the host game's animated texture base: keeps one icon's RGBA pixels and uploads them into its atlas each update.
package net.minecraft.client.render.dynamictexture;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public abstract class DynamicTexture {
	protected final Minecraft mc = Minecraft.getMinecraft();
	/** The atlas icon this texture draws into. */
	public final IconCoordinate targetTexture;
	/** The current pixels of the icon, four bytes (R, G, B, A) per pixel, row by row. */
	protected byte[] imageData;
	private ByteBuffer uploadBuffer;

	public DynamicTexture(IconCoordinate targetTexture) {
		this.targetTexture = targetTexture;
	}

	/**
	 * Modulo that is never negative: pmod(-1, 360) is 359.
	 */
	public static int pmod(int value, int modulus) {
		int r = value % modulus;
		return r < 0 ? r + modulus : r;
	}

	/**
	 * Runs once the atlas is stitched and the icon has its place and size.
	 */
	public void postInit() {
		this.initTexture();
	}

	protected void initTexture() {
		this.imageData = new byte[this.targetTexture.getArea() * 4];
	}

	/**
	 * Advances the animation by one tick, writing the new pixels into imageData.
	 */
	public abstract void update();

	public boolean runUpdates(boolean isPaused) {
		return !isPaused;
	}

	/**
	 * Writes an ARGB colour at pixel index i of data as R, G, B, A bytes.
	 */
	protected void putPixel(byte[] data, int i, int argb) {
		data[i * 4] = (byte) (argb >> 16);
		data[i * 4 + 1] = (byte) (argb >> 8);
		data[i * 4 + 2] = (byte) argb;
		data[i * 4 + 3] = (byte) (argb >>> 24);
	}

	/**
	 * Copies imageData into the icon's place in its atlas texture.
	 */
	public void upload() {
		if (this.imageData == null || !this.targetTexture.parentAtlas.bind()) {
			return;
		}
		if (this.uploadBuffer == null || this.uploadBuffer.capacity() < this.imageData.length) {
			this.uploadBuffer = BufferUtils.createByteBuffer(this.imageData.length);
		}
		this.uploadBuffer.clear();
		this.uploadBuffer.put(this.imageData);
		this.uploadBuffer.flip();
		GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, this.targetTexture.iconX, this.targetTexture.iconY,
			this.targetTexture.width, this.targetTexture.height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, this.uploadBuffer);
	}
}

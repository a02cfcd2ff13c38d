// Stand-in for the host game's shared direct byte buffer used for texture uploads.
package net.minecraft.core.util.helper;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Buffer {
	public static ByteBuffer buffer = ByteBuffer.allocateDirect(1024).order(ByteOrder.nativeOrder());

	public static void checkBufferSize(int size) {
		if (buffer.capacity() < size) {
			buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
		}
	}

	public static void put(BufferedImage img) {
		int w = img.getWidth();
		int h = img.getHeight();
		checkBufferSize(w * h * 4);
		int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
		buffer.clear();
		for (int argb : pixels) {
			buffer.put((byte) (argb >> 16 & 255));
			buffer.put((byte) (argb >> 8 & 255));
			buffer.put((byte) (argb & 255));
			buffer.put((byte) (argb >> 24 & 255));
		}
		buffer.flip();
	}
}

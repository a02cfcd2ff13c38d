// Stand-in for the host game's texture image helpers: image reading and the missing-texture image.
package net.minecraft.client.util.helper;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class Textures {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * A 16x16 magenta and black checkerboard, shared and compared by identity.
	 */
	public static final BufferedImage missingTexture = createMissingTexture();

	private static BufferedImage createMissingTexture() {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				boolean magenta = (x < 8) != (y < 8);
				image.setRGB(x, y, magenta ? 0xFFF800F8 : 0xFF000000);
			}
		}
		return image;
	}

	/**
	 * Reads and closes the stream; null when the stream is null or holds no readable image.
	 */
	public static BufferedImage readImageUnhandled(InputStream stream) throws IOException {
		if (stream == null) return null;
		try (InputStream in = stream) {
			return ImageIO.read(in);
		}
	}

	/**
	 * Like readImageUnhandled, but a read error is logged and gives null.
	 */
	public static BufferedImage readImage(InputStream stream) {
		try {
			return readImageUnhandled(stream);
		} catch (IOException e) {
			LOGGER.error("Could not read image", e);
			return null;
		}
	}
}

// Stand-in for the host game's colour map registry: the fog and water colourizers, set up again when the world changes.
package net.minecraft.client.render.colorizer;

import com.mojang.logging.LogUtils;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.world.World;

import org.slf4j.Logger;

public class Colorizers {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static final Colorizer fog = new Colorizer("fog");
	public static final Colorizer water = new Colorizer("water");
	private static final List<Colorizer> ALL = List.of(fog, water);

	private static World lastWorld;

	/**
	 * Sets every colourizer up for the current world when the world changed or force is set, then
	 * refreshes their current colours.
	 */
	public static void update(boolean force) {
		Minecraft mc = Minecraft.getMinecraft();
		World world = mc.currentWorld;
		if (world == null) {
			lastWorld = null;
			return;
		}
		boolean changed = force || world != lastWorld;
		lastWorld = world;
		for (Colorizer colorizer : ALL) {
			if (changed) {
				try {
					colorizer.setup(mc, Collections.emptyList());
				} catch (RuntimeException e) {
					LOGGER.error("Failed to set up colour map '{}'", colorizer.name, e);
				}
			}
			colorizer.update(world.dimension, null, null, 0.0F);
		}
	}

	/**
	 * The highest priority pack that has the file, or null.
	 */
	public static TexturePack findTexturePackWithFile(Minecraft mc, String path) {
		return mc.texturePackList.getHighestPriorityTexturePackWithFile(path);
	}

	/**
	 * Reads a colour map image from the pack, scaled to 256x256; null when the pack lacks it.
	 */
	public static ColorMap loadColorData(TexturePack pack, String path) {
		if (pack == null) {
			return null;
		}
		try (InputStream stream = pack.getResourceAsStream(path)) {
			if (stream == null) {
				return null;
			}
			BufferedImage image = ImageIO.read(stream);
			if (image == null) {
				return null;
			}
			if (image.getWidth() != ColorMap.SIZE || image.getHeight() != ColorMap.SIZE) {
				BufferedImage scaled = new BufferedImage(ColorMap.SIZE, ColorMap.SIZE, BufferedImage.TYPE_INT_ARGB);
				scaled.getGraphics().drawImage(image.getScaledInstance(ColorMap.SIZE, ColorMap.SIZE, Image.SCALE_FAST), 0, 0, null);
				image = scaled;
			}
			ColorMap map = new ColorMap();
			image.getRGB(0, 0, ColorMap.SIZE, ColorMap.SIZE, map.buffer, 0, ColorMap.SIZE);
			return map;
		} catch (IOException e) {
			LOGGER.error("Failed to read colour map '{}'", path, e);
			return null;
		}
	}
}

/*
 * Builds a 16x16 lightmap texture and provides helpers for per-vertex lightmap coordinates. Each
 * texel at column blocklight and row skylight holds the colour for that pair of light levels.
 * setup picks an optional per-dimension image, and tick smooths the world's sky darkening once per
 * tick. update rebuilds all 256 colours every frame from the chosen source and uploads them.
 * enableLightmapRendering binds the texture with a matrix that lands packed coordinates on texel
 * centres; the static helpers pack each light level times 16 into the high or low 16-bit half of
 * one int.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.util.helper.Buffer;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.slf4j.Logger;

public class LightmapHelper {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Set by the most recent constructor call; the static isLightmapEnabled reads it, so it
	 * answers false until an instance exists.
	 */
	private static LightmapHelper instance = null;

	public final Minecraft mc;
	public final WorldRenderer worldRenderer;

	public static boolean isLightmapEnabled() {
		return instance != null && instance.isEnabled();
	}

	private int lightmapTexture = 0;
	/**
	 * One ARGB colour per light pair at index sky * 16 + block; uploaded row by row, so entry i
	 * becomes texel (block, sky).
	 */
	private final int[] lightmapData = new int[256];
	public BufferedImage customLightmap;
	/**
	 * Value of skyDarkenSmooth before the last tick, so gray lightmaps can interpolate between
	 * ticks with partialTicks.
	 */
	private float prevSkyDarken;
	public float skyDarkenSmooth;

	public LightmapHelper(Minecraft mc, WorldRenderer worldRenderer) {
		this.mc = mc;
		this.worldRenderer = worldRenderer;
		instance = this;
	}

	/**
	 * Must run again when the world or dimension changes, because the image path depends on the
	 * dimension id. The texture manager's missing-texture placeholder is turned into null so
	 * update falls back to the built-in styles.
	 */
	public void setup() {
		World world = mc.currentWorld;

		if (mc.gameSettings.customLightmap.value && world != null) {
			int dimension = world.dimension.id;
			String path = "/assets/minecraft/textures/environment/lightmap" + dimension + ".png";

			LOGGER.info("Attempting to load custom lightmap '{}'", path);
			customLightmap = mc.textureManager.getImage(path);

			if (customLightmap == Textures.missingTexture) {
				customLightmap = null;
			}

			if (customLightmap != null) {
				LOGGER.info("Loaded custom lightmap!");
			} else {
				LOGGER.warn("No custom lightmap found.");
			}
		} else {
			customLightmap = null;
		}
	}

	public boolean isEnabled() {
		return mc.gameSettings.lightmapStyle.value != LightmapStyle.DISABLED;
	}

	/**
	 * Jumps larger than 1.5 levels snap both values so interpolation does not sweep across the
	 * gap; smaller changes are eased with MathHelper.lerp at factor 0.99 each tick.
	 */
	public void tick() {
		World world = mc.currentWorld;
		if (world == null) return;

		this.prevSkyDarken = this.skyDarkenSmooth;
		float skyDarken = world.skyDarken;
		if (Math.abs(this.skyDarkenSmooth - skyDarken) > 1.5f) {
			this.prevSkyDarken = this.skyDarkenSmooth = skyDarken;
		} else {
			this.skyDarkenSmooth = MathHelper.lerp(skyDarken, this.skyDarkenSmooth, 0.99f);
		}
	}

	public void update(float partialTicks) {
		World world = mc.currentWorld;
		// If no generator branch below runs, lightmapData keeps its previous contents and is
		// uploaded again unchanged.
		if (!this.isEnabled() || world == null) return;

		if (mc.fullbright) {
			// -1 has every bit set, so every entry becomes opaque white.
			Arrays.fill(this.lightmapData, -1);
		} else {
			// A loaded custom image takes precedence over the style setting.
			if (mc.gameSettings.customLightmap.value && customLightmap != null) {
				this.generateCustomLightmap(world);
			} else {
				LightmapStyle lightmapStyle = mc.gameSettings.lightmapStyle.value;
				if (lightmapStyle == LightmapStyle.COLORIZED) {
					this.generateColorizedLightmap(world, partialTicks);
				} else if (lightmapStyle == LightmapStyle.GRAY) {
					this.generateGrayLightmap(world, partialTicks);
				}
			}
		}

		OpenGLHelper.checkError("pre generate lightmap");
		this.setLightmapTextureData(this.lightmapData);
		OpenGLHelper.checkError("generate lightmap");
	}

	public void disableLightmapRendering() {
		GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL13.glDisable(GL11.GL_TEXTURE_2D);
		GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
	}

	/**
	 * lightmapTexture stays 0 until setLightmapTextureData allocates it, so update must have run
	 * at least once.
	 */
	public void enableLightmapRendering() {
		if (!this.isEnabled()) return;

		OpenGLHelper.checkError("pre enable lightmap");
		GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL13.glMatrixMode(GL11.GL_TEXTURE);
		GL13.glLoadIdentity();
		// With this scale followed by the translate, a coordinate c becomes (c + 8) / 256; packed
		// values are level * 16, so level 5 maps to 88 / 256 = 5.5 / 16, the centre of texel 5.
		float scale = 0.00390625f;
		GL13.glScalef(scale, scale, scale);
		GL13.glTranslatef(8.0f, 8.0f, 8.0f);
		GL13.glMatrixMode(GL11.GL_MODELVIEW);
		GL13.glBindTexture(GL11.GL_TEXTURE_2D, this.lightmapTexture);
		GL13.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL13.glEnable(GL11.GL_TEXTURE_2D);
		GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		OpenGLHelper.checkError("enable lightmap");
	}

	public void generateGrayLightmap(World world, float partialTicks) {
		boolean smooth = mc.gameSettings.ambientOcclusion.value;

		for (int i = 0; i < 256; ++i) {
			int skyLightLevel = i / 16;
			int blockLightLevel = i & 15;

			float brightness;

			if (smooth) {
				// Interpolates the smoothed darkening between the last two ticks; photo mode uses
				// the world's current value instead.
				float skyDarken = this.prevSkyDarken + (this.skyDarkenSmooth - this.prevSkyDarken) * partialTicks;

				if (this.mc.currentScreen instanceof ScreenPhotoMode) {
					skyDarken = world.skyDarken;
				}

				// Example: sky 15, darkening 4 and block 3 give 11, so light level 11 is looked up
				// in the brightness ramp.
				float modifiedSkylight = Math.max(0f, skyLightLevel - skyDarken);

				float light = Math.max(blockLightLevel, modifiedSkylight);
				brightness = MathHelper.getInterpolate(world.worldType.getBrightnessRamp(), light);
			} else {
				int modifiedSkylight = (int) Math.max(0, skyLightLevel - world.skyDarken);
				int light = (int) Math.max(blockLightLevel, modifiedSkylight);
				brightness = world.worldType.getBrightnessRamp()[light];
			}

			// The brightness setting is centred at 0.5, so 0.5 leaves the ramp value unchanged and
			// lower settings darken it.
			brightness = applyGamma(brightness, mc.gameSettings.brightness.value - 0.5f);
			brightness = MathHelper.clamp(brightness, 0f, 1f);

			int brightnessI = (int) (brightness * 255f);
			int color = 0xff000000 | brightnessI << 16 | brightnessI << 8 | brightnessI;
			this.lightmapData[i] = color;
		}
	}

	public void generateColorizedLightmap(World world, float partialTicks) {
		float ambientBrightness = world.getAmbientBrightness(partialTicks);
		float brightness = mc.gameSettings.brightness.value - 0.5f;

		for (int i = 0; i < 256; ++i) {
			// Sky light is weighted by ambient brightness but never below 5% of its value;
			// lightning flicker uses the unweighted value.
			float skyLight = this.getBrightnessRemoveMinLight(world, i / 16) * (ambientBrightness * 0.95f + 0.05f);
			float blockLight = this.getBrightnessRemoveMinLight(world, i % 16) * 1.5f;

			if (world.lightningFlicker > 0) {
				skyLight = this.getBrightnessRemoveMinLight(world, i / 16);
			}

			// At low ambient brightness red and green drop to 35% of the sky light while blue
			// stays full, tinting night blue.
			float skyRed = skyLight * (ambientBrightness * 0.65f + 0.35f);
			float skyGreen = skyLight * (ambientBrightness * 0.65f + 0.35f);
			float skyBlue = skyLight;
			float torchRed = blockLight;
			// Green and blue fall off faster than red as block light drops: at 0.5 green is 0.41
			// and blue 0.275 while red stays 0.5; at 1.0 all three are 1.
			float torchGreen = blockLight * ((blockLight * 0.6f + 0.4f) * 0.6f + 0.4f);
			float torchBlue = blockLight * (blockLight * blockLight * 0.6f + 0.4f);

			float red = skyRed + torchRed;
			float green = skyGreen + torchGreen;
			float blue = skyBlue + torchBlue;
			// The 0.96x + 0.03 mapping keeps every channel off pure black, both before and after
			// gamma.
			red = red * 0.96f + 0.03f;
			green = green * 0.96f + 0.03f;
			blue = blue * 0.96f + 0.03f;

			red = MathHelper.clamp(red, 0f, 1f);
			green = MathHelper.clamp(green, 0f, 1f);
			blue = MathHelper.clamp(blue, 0f, 1f);
			red = applyGamma(red, brightness) * 0.96f + 0.03f;
			green = applyGamma(green, brightness) * 0.96f + 0.03f;
			blue = applyGamma(blue, brightness) * 0.96f + 0.03f;

			red = MathHelper.clamp(red, 0f, 1f);
			green = MathHelper.clamp(green, 0f, 1f);
			blue = MathHelper.clamp(blue, 0f, 1f);

			this.lightmapData[i] = this.toIntARGB(red, green, blue);
		}
	}

	public void generateCustomLightmap(World world) {
		// Remaps ambient brightness so 0.2 becomes 0 and 1.0 becomes 1; this picks the sky column,
		// so width 18 at 0.5 gives column 8.
		float ambientBrightness = (world.getAmbientBrightness(1f) - 0.2f) / 0.8f;
		float brightness = mc.gameSettings.brightness.value;
		int skylightX = MathHelper.floor_float(ambientBrightness * (customLightmap.getWidth() - 2));

		for (int i = 0; i < 256; i++) {
			int blockLightIndex = i % 16;
			int skyLightIndex = i / 16;

			// Image layout: column 0, rows 16 to 31 hold block-light colours and rows 0 to 15 hold
			// sky colours per column, so the image needs at least 32 rows.
			int torchColor = customLightmap.getRGB(0, 16 + blockLightIndex);
			int skyColor = customLightmap.getRGB(skylightX, skyLightIndex);
			float torchRed = (torchColor >> 16 & 255) / 255f;
			float torchGreen = (torchColor >> 8 & 255) / 255f;
			float torchBlue = (torchColor >> 0 & 255) / 255f;
			float skyRed = (skyColor >> 16 & 255) / 255f;
			float skyGreen = (skyColor >> 8 & 255) / 255f;
			float skyBlue = (skyColor >> 0 & 255) / 255f;

			float red = skyRed + torchRed;
			float green = skyGreen + torchGreen;
			float blue = skyBlue + torchBlue;

			red = MathHelper.clamp(red, 0f, 1f);
			green = MathHelper.clamp(green, 0f, 1f);
			blue = MathHelper.clamp(blue, 0f, 1f);
			// Unlike the built-in styles, the raw brightness setting is the gamma weight here, not
			// offset by 0.5.
			red = applyGamma(red, brightness);
			green = applyGamma(green, brightness);
			blue = applyGamma(blue, brightness);

			red = MathHelper.clamp(red, 0f, 1f);
			green = MathHelper.clamp(green, 0f, 1f);
			blue = MathHelper.clamp(blue, 0f, 1f);

			this.lightmapData[i] = this.toIntARGB(red, green, blue);
		}
	}

	/**
	 * Expects exactly 256 entries, because exactly 1024 bytes are handed to GL for the 16x16
	 * upload.
	 */
	public void setLightmapTextureData(int[] data) {
		OpenGLHelper.checkError("pre set lightmap data");
		Buffer.checkBufferSize(1024);
		ByteBuffer buffer = Buffer.buffer;
		buffer.clear();

		for (int i = 0; i < data.length; ++i) {
			int color = data[i];

			int a = color >> 24;
			int r = color >> 16 & 255;
			int g = color >> 8 & 255;
			int b = color & 255;

			buffer.put((byte) r);
			buffer.put((byte) g);
			buffer.put((byte) b);
			buffer.put((byte) a);
		}

		// Rewinding to position 0 with limit 1024 makes GL read the bytes just written from the
		// start.
		buffer.position(0);
		buffer.limit(1024);

		// The texture is created and sized once; later calls only replace its contents.
		if (this.lightmapTexture == 0) {
			this.lightmapTexture = GLAllocation.generateTexture();
			GL13.glBindTexture(GL11.GL_TEXTURE_2D, this.lightmapTexture);
			GL13.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 16, 16, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
		}

		GL13.glBindTexture(GL11.GL_TEXTURE_2D, this.lightmapTexture);
		GL13.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 16, 16, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
		GL13.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL13.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL13.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
		GL13.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
		OpenGLHelper.checkError("set lightmap data");
	}

	/**
	 * Inputs must already lie in 0..1; values are truncated, so 1.0 gives 255 and 0.999 gives 254.
	 */
	public int toIntARGB(float red, float green, float blue) {
		int a = 255;
		int r = (int) (red * 255f);
		int g = (int) (green * 255f);
		int b = (int) (blue * 255f);
		return a << 24 | r << 16 | g << 8 | b;
	}

	/**
	 * Blends c with the curve 1 - (1 - c)^4 by weight gamma: c 0.5 with gamma 1 gives 0.9375,
	 * gamma 0 returns c, and gamma -0.5 extrapolates to 0.28125, so callers clamp afterwards.
	 */
	public float applyGamma(float color, float gamma) {
		float color2 = 1f - color;
		color2 = 1f - color2 * color2 * color2 * color2;
		return color * (1f - gamma) + color2 * gamma;
	}

	/**
	 * Rescales so a ramp value of 0.05 maps to 0 and 1 stays 1; values under 0.05 come out
	 * negative. Callers here pass i from 0 to 15.
	 */
	public float getBrightnessRemoveMinLight(World world, int i) {
		float brightness = world.worldType.getBrightnessRamp()[i];
		float min = 0.05f;
		return (brightness - min) / (1f - min);
	}

	/**
	 * Example: sky 15 and block 7 pack to (240 << 16) | 112.
	 */
	public static int getLightmapCoord(int skylight, int blocklight) {
		return skylight << 20 | blocklight << 4;
	}

	/**
	 * Expects fractions in 0..1, truncated to levels, so 0.5 gives level 7.
	 */
	public static int getLightmapCoord(float skylight, float blocklight) {
		return getLightmapCoord((int) (15f * skylight), (int) (15f * blocklight));
	}

	public static int getOverbrightLightmapCoord(int skylight) {
		return getLightmapCoord(skylight, 15);
	}

	public static int max(int lightmapCoord1, int lightmapCoord2) {
		int sky1 = lightmapCoord1 >> 16;
		int sky2 = lightmapCoord2 >> 16;
		int block1 = lightmapCoord1 & 65535;
		int block2 = lightmapCoord2 & 65535;
		return Math.max(sky1, sky2) << 16 | Math.max(block1, block2);
	}

	public static int avg(int lmc0, int lmc1) {
		int sky0 = lmc0 >> 16;
		int sky1 = lmc1 >> 16;
		int block0 = lmc0 & 65535;
		int block1 = lmc1 & 65535;
		// Each half is averaged on its own and rounded down, so 240 and 112 give 176.
		int sky = sky0 + sky1 >> 1;
		int block = block0 + block1 >> 1;
		return sky << 16 | block;
	}

	public static int avg(int lmc0, int lmc1, int lmc2, int lmc3) {
		return avg(avg(lmc0, lmc1), avg(lmc2, lmc3));
	}

	public static void setLightmapCoord(int skylight, int blocklight) {
		// Uses the same level * 16 scale as packed coordinates, which the texture matrix in
		// enableLightmapRendering expects.
		GL13.glMultiTexCoord2f(GL13.GL_TEXTURE1, blocklight * 16f, skylight * 16f);
	}

	public static void setLightmapCoord(int lightmapCoord) {
		int sky = lightmapCoord >> 16;
		int block = lightmapCoord & 65535;
		GL13.glMultiTexCoord2f(GL13.GL_TEXTURE1, block, sky);
	}

	public static int setBlocklightValue(int lightmapCoord, int blocklight) {
		return lightmapCoord & ~65535 | blocklight << 4;
	}

	public static int getBlockLightFromCoord(int lightmapCoord) {
		return (lightmapCoord & 65535) >> 4;
	}

	public static int setSkylightValue(int lightmapCoord, int skylight) {
		// Keeps the block half and replaces any previous sky bits.
		return lightmapCoord & 65535 | skylight << 20;
	}

	public static int getSkyLightFromCoord(int lightmapCoord) {
		return (lightmapCoord & ~65535) >> 20;
	}
}

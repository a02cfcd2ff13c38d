/*
 * Maintains one named biome colormap. setup chooses an asset pack and loads a default ColorMap,
 * keyed to the current world type, then the dimension, then a default file. update fills a working
 * buffer from one or two seasonal maps, blending them by a factor. Colors are then looked up by
 * temperature and humidity. setup must succeed before the other methods do anything: while no pack
 * is set, every lookup returns opaque white and update does nothing.
 */
package net.minecraft.client.render.colorizer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

public class Colorizer {
	public final String name;

	/**
	 * Written only by the update overloads and read by getColor(double, double). getDefaultColor
	 * reads defaultColor instead.
	 */
	private final ColorMap currentColor = new ColorMap();

	private ColorMap defaultColor;

	/**
	 * Non-null means enabled. setup clears it first, so a failed lookup disables the colorizer
	 * even if defaultColor still holds an earlier map.
	 */
	private TexturePack texturePack;

	public Colorizer(String name) {
		this.name = name;
	}

	/**
	 * Lookup order, first match wins: hell.png or winter.png for those world types, then a file
	 * named after the dimension, then default.png. A file that is found but fails to load throws
	 * instead of disabling the colorizer.
	 */
	public void setup(Minecraft minecraft, List<Season> seasons) {
		this.texturePack = null;

		if (minecraft.currentWorld == null) {
			return;
		}

		String path = null;

		WorldType worldType = minecraft.currentWorld.worldType;

		// Get an early out if the world type specifies special biome colors
		if (worldType == WorldTypes.OVERWORLD_HELL) {
			path = "/assets/minecraft/textures/colormap/" + this.name + "/hell.png";
			this.texturePack = Colorizers.findTexturePackWithFile(minecraft, path);
		}
		if (worldType == WorldTypes.OVERWORLD_WINTER) {
			path = "/assets/minecraft/textures/colormap/" + this.name + "/winter.png";
			this.texturePack = Colorizers.findTexturePackWithFile(minecraft, path);
		}

		// Get the default dimension colorizer if one exists
		if (this.texturePack == null) {
			Dimension dimension = minecraft.currentWorld.dimension;
			// For example, a language key such as "dim.Example" becomes "dim_example.png".
			String dimensionName = dimension.languageKey.replace('.', '_').toLowerCase();

			path = "/assets/minecraft/textures/colormap/" + this.name + "/" + dimensionName + ".png";
			this.texturePack = Colorizers.findTexturePackWithFile(minecraft, path);
		}

		// Get the presumptive default colorizer
		if (this.texturePack == null) {
			path = "/assets/minecraft/textures/colormap/" + this.name + "/default.png";
			this.texturePack = Colorizers.findTexturePackWithFile(minecraft, path);
		}

		// Load the colorizer's data for use later on
		if (path != null && this.texturePack != null) {
			this.defaultColor = Colorizers.loadColorData(this.texturePack, path);
			if (this.defaultColor == null) {
				throw new NullPointerException("Could not load colormap \'" + path + "\' from asset pack \'" + this.texturePack.fileName + "\'!");
			}
			return;
		}

		this.texturePack = null;
	}

	/**
	 * A null or NULL season yields defaultColor. Otherwise the season's file is read from the same
	 * pack on every call, and defaultColor is used when that file is absent.
	 */
	public ColorMap loadColormap(Dimension dimension, Season season) {
		if (season == null || season == Seasons.NULL) {
			return this.defaultColor;
		}

		String seasonName = season.getId().replace('.', '_').toLowerCase();

		String seasonPath = "/assets/minecraft/textures/colormap/" + this.name + "/" + seasonName + ".png";
		ColorMap seasonColor = Colorizers.loadColorData(this.texturePack, seasonPath);
		if (seasonColor != null) {
			return seasonColor;
		} else {
			return this.defaultColor;
		}
	}

	public void update(Dimension dimension, Season firstSeason, Season secondSeason, float blendFactor) {
		// Just an early out
		if (!this.isEnabled()) {
			return;
		}

		ColorMap firstColorMap = this.loadColormap(dimension, firstSeason);
		ColorMap secondColorMap = this.loadColormap(dimension, secondSeason);

		// The same reference, for example when both seasons fall back to defaultColor, takes the
		// plain copy instead of blending a map with itself.
		if (firstColorMap == secondColorMap) {
			this.update(firstColorMap);
		} else {
			this.update(firstColorMap, secondColorMap, blendFactor);
		}
	}

	/**
	 * Copies currentColor's length of entries, so the source buffer must be at least that long.
	 */
	public void update(ColorMap colorMap) {
		for (int i = 0; i < this.currentColor.buffer.length; ++i) {
			this.currentColor.buffer[i] = colorMap.buffer[i];
		}
	}

	public void update(ColorMap firstColorMap, ColorMap secondColorMap, float blendFactor) {
		for (int i = 0; i < this.currentColor.buffer.length; ++i) {
			this.currentColor.buffer[i] = Colorizer.blendColor(firstColorMap.buffer[i], secondColorMap.buffer[i], blendFactor);
		}
	}

	public int getDefaultColor(double temperature, double humidity) {
		if (!this.isEnabled()) {
			// Disabled colorizers return opaque white, which leaves colors unchanged if used as a
			// multiplier.
			return 0xFFFFFFFF;
		}
		return this.defaultColor.getColor(temperature, humidity);
	}

	public int getColor(WorldSource world, int x, int y, int z) {
		if (!this.isEnabled()) {
			return 0xFFFFFFFF;
		}
		// Only x and z are sampled, so every y in a column gets the same color.
		double temperature = world.getBlockTemperature(x, z);
		double humidity = world.getBlockHumidity(x, z);
		return this.getColor(temperature, humidity);
	}

	public int getColor(double temperature, double humidity) {
		if (!this.isEnabled()) {
			return 0xFFFFFFFF;
		}
		return this.currentColor.getColor(temperature, humidity);
	}

	public boolean isEnabled() {
		return this.texturePack != null;
	}

	public TexturePack getTexturePack() {
		return this.texturePack;
	}

	/**
	 * Linear blend per channel: 0 yields firstColor's channels and 1 yields secondColor's. For
	 * example, red 200 and 100 at blend 0.25 give 200*0.75 + 100*0.25 = 175. The int cast
	 * truncates fractions.
	 */
	public static int blendColor(int firstColor, int secondColor, float blend) {
		float inverseBlend = 1.0F - blend;

		int firstRed = (firstColor >> 16) & 255;
		int firstGreen = (firstColor >> 8) & 255;
		int firstBlue = (firstColor >> 0) & 255;

		int secondRed = (secondColor >> 16) & 255;
		int secondGreen = (secondColor >> 8) & 255;
		int secondBlue = (secondColor >> 0) & 255;

		// Blend the two colors
		int r = (int) (firstRed * inverseBlend + secondRed * blend);
		int g = (int) (firstGreen * inverseBlend + secondGreen * blend);
		int b = (int) (firstBlue * inverseBlend + secondBlue * blend);

		// Clamp the color (should never be needed anyways)
		r = MathHelper.clamp(r, 0, 255);
		g = MathHelper.clamp(g, 0, 255);
		b = MathHelper.clamp(b, 0, 255);

		// Alpha is dropped, so the top byte of the result is zero, unlike the 0xFFFFFFFF returned
		// when disabled.
		return (r << 16) | (g << 8) | (b << 0);
	}
}

/*
 * Computes per-frame colour-grading values (brightness, contrast, exposure, saturation,
 * per-channel multipliers and heat haze) from the player's surroundings. update() first resets
 * everything to neutral. It then adds contributions from height, temperature, humidity, season,
 * weather and dimension, scales the colour values by the colour-correction setting, and finally
 * applies the medkit green flash. lastTemperature and lastHumidity keep the previous reading
 * between calls for when a lookup returns negative infinity.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.BlockLogicMedkit;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.WorldTypes;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.Weathers;

public class PostProcessingManager {
	private final Minecraft mc;

	/**
	 * Offsets start at 0 and channel multipliers at 1, the neutral values that reset() restores;
	 * reset() leaves enabled untouched.
	 */
	public float brightness = 0F;
	public float contrast = 0F;
	public float exposure = 0F;
	public float saturation = 0F;
	public float rMod = 1F;
	public float gMod = 1F;
	public float bMod = 1F;
	public boolean enabled = true;

	/**
	 * Set from the hellish scale or from the dry-heat percentage, and never scaled by colour
	 * correction.
	 */
	public float heatHaze = 0F;

	public PostProcessingManager(Minecraft mc) {
		this.mc = mc;
	}

	public void reset() {
		brightness = 0F;
		contrast = 0F;
		exposure = 0F;
		saturation = 0F;
		rMod = 1F;
		gMod = 1F;
		bMod = 1F;

		heatHaze = 0F;
	}

	/**
	 * Adds a green tint that fades out over 200 ms after the medkit's green start time
	 */
	private void doGreen() {
		// Elapsed milliseconds since the flash: at t=50, gMod gains 0.75, and from t=200 on
		// nothing is added.
		long t = System.currentTimeMillis() - BlockLogicMedkit.GREEN_START_TIME;

		if (t < 200) {
			gMod += 1F - (float)(t / 200F);
		}
	}

	public void update() {
		// Returning here skips reset(), so the previous frame's values stay in place.
		if (mc.currentWorld == null || mc.thePlayer == null) return;

		reset();

		// With colour correction at 0, all world-based effects are skipped, but the medkit flash
		// still shows.
		if (mc.gameSettings.colorCorrection.value == 0F) {
			doGreen();
			return;
		}

		// comp y to rough spot between q1 and 2
		float y = (float)mc.thePlayer.y;
		int maxY = mc.currentWorld.getWorldType().getMaxY();
		int minY = mc.currentWorld.getWorldType().getMinY();
		int rangeY = maxY - minY;
		int halfY = minY + (rangeY / 2);
		int quarterY = minY + (rangeY / 4);
		int hToQRange = halfY - quarterY;
		float adjustedY = y - quarterY;
		// Example with minY 0 and maxY 256: quarterY is 64 and halfY is 128, so y=96 gives 0.5.
		// Values at or below 64 clamp to 0 and at or above 128 to 1, fading weather and season
		// effects underground.
		float surfaceness = adjustedY / hToQRange;
		surfaceness = MathHelper.clamp(surfaceness, 0.0f, 1.0f);

		double t = mc.currentWorld.getBlockTemperature((int)mc.thePlayer.x, (int)mc.thePlayer.z);
		// Negative infinity is treated as no reading, and the last known value is reused.
		if (t == Double.NEGATIVE_INFINITY) {
			t = lastTemperature;
		}
		double temperature = t;
		lastTemperature = temperature;

		double h = mc.currentWorld.getBlockHumidity((int)mc.thePlayer.x, (int)mc.thePlayer.z);
		if (h == Double.NEGATIVE_INFINITY) {
			h = lastHumidity;
		}
		double humidity = h;
		lastHumidity = humidity;

		if (mc.currentWorld.dimension == Dimension.OVERWORLD) {
			lastTemperature = temperature;

			// Maps t to 2t-1, so 0.5 is neutral; t=1 at full surfaceness adds 0.25 saturation and
			// removes 0.1 contrast.
			t *= 2F;

			t -= 1F;

			saturation += 0.25 * t * surfaceness;
			contrast += -0.1 * t * surfaceness;
		}

		if (mc.currentWorld.dimension == Dimension.NETHER) {
			lastTemperature = temperature;
			// Cold nether spots lose saturation: temperature 0.25 gives t=0.5, so saturation drops
			// by 0.25.
			if (temperature < 0.5) {
				t = temperature * 2F;
				saturation -= 0.5 * (1F - t);
			}
		}

		float seasonProgress = mc.currentWorld.getSeasonManager().getSeasonProgress();
		// Folds progress into a triangle: 0 or 1 gives 0, 0.25 gives 0.5, 0.5 gives 1, so season
		// tints peak mid-season.
		seasonProgress *= 2F;
		seasonProgress -= 1F;
		seasonProgress = Math.abs(seasonProgress);
		seasonProgress = -seasonProgress + 1F;

		if (mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_SPRING)
			saturation += 0.1F * seasonProgress * surfaceness;
		else if (mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_SUMMER) {
			rMod += 0.1F * seasonProgress * surfaceness;
			gMod += 0.1F * seasonProgress * surfaceness;
		} else if (mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_FALL) {
			contrast -= 0.1F * seasonProgress * surfaceness;
			rMod += 0.1F * seasonProgress * surfaceness;
		} else if (mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_WINTER) {
			contrast -= 0.1F * seasonProgress * surfaceness;
			bMod += 0.1F * seasonProgress * surfaceness;
		}

		Weather activeWeather = mc.currentWorld.getCurrentWeather();

		if (activeWeather != null) {
			// Intensity is squared, so 0.5 counts as 0.25 and light weather barely tints.
			float intensity = (mc.currentWorld.weatherManager.getWeatherIntensity() * mc.currentWorld.weatherManager.getWeatherIntensity());

			if (activeWeather == Weathers.OVERWORLD_SNOW || activeWeather == Weathers.OVERWORLD_WINTER_SNOW) {
				contrast += -0.125F * intensity * surfaceness;
				saturation += -0.25F * intensity * surfaceness;
				bMod += 0.25F * intensity * surfaceness;
			} else if (activeWeather == Weathers.OVERWORLD_RAIN_BLOOD) {
				rMod += 0.4F * intensity * surfaceness;
				gMod += 0.1F * intensity * surfaceness;
				saturation += 0.125F * intensity * surfaceness;
				exposure -= 0.125F * intensity * surfaceness;
			} else if (activeWeather == Weathers.OVERWORLD_RAIN) {
				bMod += 0.1F * intensity * surfaceness;
				saturation += -0.125F * intensity * surfaceness;
				brightness += -0.0625F * intensity * surfaceness;
			} else if (activeWeather == Weathers.OVERWORLD_STORM) {
				bMod += 0.1F * intensity * surfaceness;
				saturation += -0.2F * intensity * surfaceness;
				brightness += -0.1F * intensity * surfaceness;
			} else if (activeWeather == Weathers.OVERWORLD_FOG && mc.gameSettings.fog.value) {
				saturation += -0.4F * intensity * surfaceness;
				contrast += -0.25F * intensity * surfaceness;
			}
		}

		if (mc.currentWorld.dimension == Dimension.NETHER || mc.currentWorld.getWorldType() == WorldTypes.OVERWORLD_HELL) {
			float scale = 1;

			// Nether temperature 0.25 gives scale 0.5: rMod gains 0.6 and heatHaze becomes 0.5,
			// while the exposure, contrast and brightness drops stay fixed.
			if (mc.currentWorld.dimension == Dimension.NETHER && temperature < 0.5) {
				scale *= temperature * 2F;
			}

			rMod += 1.2F * scale;
			gMod += 0.3F * scale;
			saturation += 0.125F * scale;
			exposure -= 0.125F;
			contrast -= 0.05F;
			brightness -= 0.05F;

			heatHaze = scale;
		}

		if (mc.currentWorld.dimension == Dimension.OVERWORLD) {
			if (mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_SUMMER || mc.currentWorld.getSeasonManager().getCurrentSeason() == Seasons.OVERWORLD_FALL) {
				// normalize values into percentages
				if (temperature >= 0.85 && humidity <= 0.15) {
					double tPercentage = (temperature - 0.85) / (0.15);
					double hPercentage = 1.0 - (humidity / 0.15);
					double percentage = tPercentage * hPercentage;
					percentage = MathHelper.clamp(percentage, 0.0, 1.0);
					heatHaze = (float) percentage;
				}
			}
		}

		// Offsets scale linearly, and multipliers scale their distance from 1: with a setting of
		// 0.5, rMod 1.4 becomes 1.2.
		if (mc.gameSettings.colorCorrection.value != 0F) {
			brightness *= mc.gameSettings.colorCorrection.value;
			contrast *= mc.gameSettings.colorCorrection.value;
			exposure *= mc.gameSettings.colorCorrection.value;
			saturation *= mc.gameSettings.colorCorrection.value;

			rMod = 1F - ((1F - rMod) * mc.gameSettings.colorCorrection.value);
			gMod = 1F - ((1F - gMod) * mc.gameSettings.colorCorrection.value);
			bMod = 1F - ((1F - bMod) * mc.gameSettings.colorCorrection.value);
		}

		// Applied after scaling, so the flash is always full strength.
		doGreen();
	}

	/**
	 * Starts at 0 until a valid reading arrives.
	 */
	private double lastTemperature = 0;

	private double lastHumidity = 0;
}

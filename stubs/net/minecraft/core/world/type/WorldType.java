// Stand-in for the host game's world type: height range, light ramp, weathers and seasons, and which generator fills it.
package net.minecraft.core.world.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.wind.WindProvider;

public abstract class WorldType {
	public static class Properties {
		private final String languageKey;
		private int minY = 0;
		private int maxY = 255;
		private float minBrightness = 0.05F;
		private Weather defaultWeather;
		private final List<Weather> weathers = new ArrayList<>();
		private final List<Season> seasons = new ArrayList<>();
		private WindProvider windProvider;

		private Properties(String languageKey) {
			this.languageKey = languageKey;
		}

		public static Properties of(String languageKey) {
			return new Properties(languageKey);
		}

		public Properties heightRange(int minY, int maxY) {
			this.minY = minY;
			this.maxY = maxY;
			return this;
		}

		public Properties minBrightness(float minBrightness) {
			this.minBrightness = minBrightness;
			return this;
		}

		public Properties defaultWeather(Weather weather) {
			this.defaultWeather = weather;
			return this;
		}

		public Properties weathers(Weather... weathers) {
			Collections.addAll(this.weathers, weathers);
			return this;
		}

		public Properties seasons(Season... seasons) {
			Collections.addAll(this.seasons, seasons);
			return this;
		}

		public Properties wind(WindProvider windProvider) {
			this.windProvider = windProvider;
			return this;
		}
	}

	private final Properties properties;
	private final float[] brightnessRamp = new float[16];

	public WorldType(Properties properties) {
		this.properties = properties;
		for (int i = 0; i <= 15; i++) {
			float f = 1.0F - i / 15.0F;
			float b = (1.0F - f) / (f * 3.0F + 1.0F);
			this.brightnessRamp[i] = b * (1.0F - properties.minBrightness) + properties.minBrightness;
		}
	}

	public abstract BiomeProvider createBiomeProvider(World world);

	public abstract ChunkGenerator createChunkGenerator(World world);

	public String getLanguageKey() {
		return this.properties.languageKey;
	}

	public int getMinY() {
		return this.properties.minY;
	}

	public int getMaxY() {
		return this.properties.maxY;
	}

	public float[] getBrightnessRamp() {
		return this.brightnessRamp;
	}

	public Weather getDefaultWeather() {
		return this.properties.defaultWeather;
	}

	public List<Weather> getWeathers() {
		return Collections.unmodifiableList(this.properties.weathers);
	}

	public List<Season> getSeasons() {
		return Collections.unmodifiableList(this.properties.seasons);
	}

	public WindProvider getWindManager() {
		return this.properties.windProvider;
	}

	@Override
	public String toString() {
		return this.getLanguageKey();
	}
}

// Stand-in for the host game's weather cycle: picks a weather for a random duration and fades it in and out.
package net.minecraft.core.world.weather;

import java.util.List;
import java.util.Random;

import net.minecraft.core.world.World;

public class WeatherManager {
	private final World world;
	private final Random random;
	private Weather currentWeather;
	private long weatherDuration;
	private float weatherIntensity;
	private float weatherPower = 1.0F;

	public WeatherManager(World world) {
		this.world = world;
		this.random = new Random(world.getRandomSeed() ^ 0x5DEECE66DL);
		this.currentWeather = world.worldType.getDefaultWeather();
		this.weatherDuration = 12000L + this.random.nextInt(12000);
	}

	public Weather getCurrentWeather() {
		return this.currentWeather;
	}

	public void setWeather(Weather weather, long duration, float power) {
		this.currentWeather = weather;
		this.weatherDuration = duration;
		this.weatherPower = power;
	}

	public long getWeatherDuration() {
		return this.weatherDuration;
	}

	public float getWeatherIntensity() {
		return this.weatherIntensity;
	}

	public float getWeatherPower() {
		return this.weatherPower;
	}

	public void tick() {
		Weather def = this.world.worldType.getDefaultWeather();
		if (--this.weatherDuration <= 0) {
			List<Weather> options = this.world.worldType.getWeathers();
			if (this.currentWeather != def || options.isEmpty()) {
				this.currentWeather = def;
			} else {
				this.currentWeather = options.get(this.random.nextInt(options.size()));
			}
			this.weatherPower = 0.5F + this.random.nextFloat() * 0.5F;
			this.weatherDuration = 6000L + this.random.nextInt(18000);
		}
		float target = this.currentWeather != null && this.currentWeather != def ? 1.0F : 0.0F;
		if (this.weatherIntensity < target) this.weatherIntensity = Math.min(target, this.weatherIntensity + 0.01F);
		else if (this.weatherIntensity > target) this.weatherIntensity = Math.max(target, this.weatherIntensity - 0.01F);
	}
}

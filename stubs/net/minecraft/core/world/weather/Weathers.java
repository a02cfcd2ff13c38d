// Stand-in for the host game's weather list.
package net.minecraft.core.world.weather;

public class Weathers {
	public static final Weather OVERWORLD_CLEAR = new Weather("overworld.clear", 1.0F, null);
	public static final Weather OVERWORLD_RAIN = new WeatherPrecipitation("overworld.rain", 0.8F, new float[]{0.5F, 0.55F, 0.6F}, IPrecipitation.Type.RAIN_LIKE, "/assets/minecraft/textures/environment/rain.png");
	public static final Weather OVERWORLD_STORM = new WeatherPrecipitation("overworld.storm", 0.6F, new float[]{0.3F, 0.32F, 0.35F}, IPrecipitation.Type.RAIN_LIKE, "/assets/minecraft/textures/environment/rain.png");
	public static final Weather OVERWORLD_SNOW = new WeatherPrecipitation("overworld.snow", 0.7F, new float[]{0.9F, 0.9F, 0.95F}, IPrecipitation.Type.SNOW_LIKE, "/assets/minecraft/textures/environment/snow.png");
	public static final Weather OVERWORLD_WINTER_SNOW = new WeatherPrecipitation("overworld.snow.winter", 0.6F, new float[]{0.9F, 0.9F, 0.95F}, IPrecipitation.Type.SNOW_LIKE, "/assets/minecraft/textures/environment/snow.png");
	public static final Weather OVERWORLD_RAIN_BLOOD = new WeatherPrecipitation("overworld.rain.blood", 0.7F, new float[]{0.5F, 0.1F, 0.1F}, IPrecipitation.Type.RAIN_LIKE, "/assets/minecraft/textures/environment/rain_blood.png");
	public static final Weather OVERWORLD_FOG = new Weather("overworld.fog", 0.25F, new float[]{0.7F, 0.7F, 0.7F});
}

// Stand-in for the host game's rain and snow weathers.
package net.minecraft.core.world.weather;

public class WeatherPrecipitation extends Weather implements IPrecipitation {
	private final Type type;
	private final String texture;

	public WeatherPrecipitation(String key, float fogDistanceMultiplier, float[] fogTint, Type type, String texture) {
		super(key, fogDistanceMultiplier, fogTint);
		this.type = type;
		this.texture = texture;
	}

	@Override
	public Type getPrecipitationType() {
		return this.type;
	}

	@Override
	public boolean spawnRainParticles() {
		return this.type != Type.SNOW_LIKE;
	}

	@Override
	public String getPrecipitationTexturePath(float power, float intensity) {
		return this.texture;
	}
}

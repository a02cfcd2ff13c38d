// Stand-in for the host game's precipitating weather: its kind and its texture.
package net.minecraft.core.world.weather;

public interface IPrecipitation {
	enum Type {
		RAIN_LIKE,
		SNOW_LIKE,
		INVERTED_RAIN_LIKE
	}

	Type getPrecipitationType();

	boolean spawnRainParticles();

	String getPrecipitationTexturePath(float power, float intensity);
}

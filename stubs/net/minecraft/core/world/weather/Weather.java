// Stand-in for the host game's weather kind: a name, a fog multiplier and a fog tint.
package net.minecraft.core.world.weather;

public class Weather {
	private final String key;
	private final float fogDistanceMultiplier;
	private final float[] fogTint;

	public Weather(String key, float fogDistanceMultiplier, float[] fogTint) {
		this.key = key;
		this.fogDistanceMultiplier = fogDistanceMultiplier;
		this.fogTint = fogTint;
	}

	public String getNameLanguageKey() {
		return "weather." + this.key + ".name";
	}

	public float getFogDistanceMultiplier() {
		return this.fogDistanceMultiplier;
	}

	public float[] modifyFogColor(float r, float g, float b, float strength) {
		if (this.fogTint == null) return new float[]{r, g, b};
		return new float[]{
			r + (this.fogTint[0] - r) * strength,
			g + (this.fogTint[1] - g) * strength,
			b + (this.fogTint[2] - b) * strength
		};
	}

	@Override
	public String toString() {
		return this.key;
	}
}

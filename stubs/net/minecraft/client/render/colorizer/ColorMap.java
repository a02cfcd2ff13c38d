// Stand-in for the host game's colour map: a 256x256 grid of colours looked up by temperature and humidity.
package net.minecraft.client.render.colorizer;

public class ColorMap {
	public static final int SIZE = 256;

	public final int[] buffer = new int[SIZE * SIZE];

	/**
	 * Humidity is scaled by temperature, so the lookup stays in the lower triangle of the map.
	 */
	public int getColor(double temperature, double humidity) {
		temperature = Math.max(0.0, Math.min(1.0, temperature));
		humidity = Math.max(0.0, Math.min(1.0, humidity)) * temperature;
		int i = (int) ((1.0 - temperature) * (SIZE - 1));
		int j = (int) ((1.0 - humidity) * (SIZE - 1));
		return this.buffer[j * SIZE + i];
	}
}

// Stand-in for the host game's number formatting helpers.
package net.minecraft.core.util.helper;

public class Utils {
	public static double floor10(double d) {
		return Math.floor(d * 10.0) / 10.0;
	}

	public static double floor100(double d) {
		return Math.floor(d * 100.0) / 100.0;
	}

	public static int percentRound(double d) {
		return (int) Math.round(d * 100.0);
	}
}

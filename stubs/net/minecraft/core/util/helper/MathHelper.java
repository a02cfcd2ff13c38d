// Stand-in for the host game's math helpers.
package net.minecraft.core.util.helper;

public class MathHelper {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

	/**
	 * Uses Math.sin directly, unlike the game's MathHelper, which reads sine from a precomputed
	 * lookup table, so results can differ slightly.
	 */
	public static float sin(float f) {
		return (float) Math.sin(f);
	}

	public static float cos(float f) {
		return (float) Math.cos(f);
	}

	public static float sqrt(float f) {
		return (float) Math.sqrt(f);
	}

	public static float sqrt(double d) {
		return (float) Math.sqrt(d);
	}

	public static float sqrt_float(float f) {
		return (float) Math.sqrt(f);
	}

	public static float abs(float f) {
		return Math.abs(f);
	}

	public static int floor(double d) {
		int i = (int) d;
		return d < i ? i - 1 : i;
	}

	public static int floor_float(float f) {
		int i = (int) f;
		return f < i ? i - 1 : i;
	}

	public static int ceil(double d) {
		int i = (int) d;
		return d > i ? i + 1 : i;
	}

	public static int clamp(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float lerp(float from, float to, float progress) {
		return from + (to - from) * progress;
	}

	public static double lerp(double from, double to, double progress) {
		return from + (to - from) * progress;
	}

	public static float getInterpolate(float[] values, float position) {
		if (values.length == 0) return 0.0F;
		float p = clamp(position, 0.0F, values.length - 1);
		int i = floor_float(p);
		if (i >= values.length - 1) return values[values.length - 1];
		return lerp(values[i], values[i + 1], p - i);
	}

	public static boolean stringNullOrLengthZero(String s) {
		return s == null || s.length() == 0;
	}
}

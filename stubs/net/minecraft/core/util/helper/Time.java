// Stand-in for the host game's frame clock: seconds since the previous frame.
package net.minecraft.core.util.helper;

public class Time {
	public static double delta = 0.0;
	private static long lastNanos = -1L;

	public static void tick() {
		long now = System.nanoTime();
		delta = lastNanos < 0L ? 0.0 : (now - lastNanos) / 1.0E9;
		lastNanos = now;
	}
}

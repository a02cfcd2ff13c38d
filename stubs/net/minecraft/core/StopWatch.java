// Stand-in for the host game's stop watch: measures elapsed milliseconds.
package net.minecraft.core;

public class StopWatch {
	private long startTime = -1L;
	private long stopTime = -1L;

	public void start() {
		this.startTime = System.currentTimeMillis();
		this.stopTime = -1L;
	}

	public void stop() {
		if (this.startTime >= 0L) this.stopTime = System.currentTimeMillis();
	}

	public long getElapsed() {
		if (this.startTime < 0L) return 0L;
		long end = this.stopTime >= 0L ? this.stopTime : System.currentTimeMillis();
		return end - this.startTime;
	}

	public static String parseTime(long millis) {
		long totalSeconds = millis / 1000L;
		long minutes = totalSeconds / 60L;
		long seconds = totalSeconds % 60L;
		long hundredths = (millis % 1000L) / 10L;
		return String.format("%02d:%02d.%02d", minutes, seconds, hundredths);
	}
}

// Stand-in for the host game's stop watch: measures elapsed milliseconds, and can be paused.
package net.minecraft.core;

public class StopWatch {
	public boolean running = false;
	private long startTime = 0L;
	private long elapsedBefore = 0L;

	public void start() {
		this.elapsedBefore = 0L;
		this.startTime = System.currentTimeMillis();
		this.running = true;
	}

	public void stop() {
		this.pause();
	}

	public void pause() {
		if (this.running) {
			this.elapsedBefore += System.currentTimeMillis() - this.startTime;
			this.running = false;
		}
	}

	public void unpause() {
		if (!this.running) {
			this.startTime = System.currentTimeMillis();
			this.running = true;
		}
	}

	public long getElapsed() {
		return this.elapsedBefore + (this.running ? System.currentTimeMillis() - this.startTime : 0L);
	}

	public static String parseTime(long millis) {
		long totalSeconds = millis / 1000L;
		long minutes = totalSeconds / 60L;
		long seconds = totalSeconds % 60L;
		long hundredths = (millis % 1000L) / 10L;
		return String.format("%02d:%02d.%02d", minutes, seconds, hundredths);
	}
}

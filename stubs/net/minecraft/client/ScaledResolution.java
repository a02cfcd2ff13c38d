// Stand-in for the host game's scaled GUI resolution: window size divided by the GUI scale.
package net.minecraft.client;

public class ScaledResolution {
	private static final int MIN_WIDTH = 320;
	private static final int MIN_HEIGHT = 240;

	private int width;
	private int height;
	private int guiScale;
	private int scale;

	public ScaledResolution(int width, int height, Integer guiScale) {
		this.width = width;
		this.height = height;
		this.guiScale = guiScale == null ? 0 : guiScale;
		this.recompute();
	}

	/**
	 * The number of scale choices for a window: auto (0) plus every scale that keeps at least
	 * 320x240 GUI pixels.
	 */
	public static int getMaxScale(int width, int height) {
		return largestFittingScale(width, height) + 1;
	}

	private static int largestFittingScale(int width, int height) {
		int s = 1;
		while (width / (s + 1) >= MIN_WIDTH && height / (s + 1) >= MIN_HEIGHT) {
			s++;
		}
		return s;
	}

	private void recompute() {
		int max = largestFittingScale(this.width, this.height);
		this.scale = (this.guiScale <= 0 || this.guiScale > max) ? max : this.guiScale;
	}

	public void setWindowSize(int width, int height) {
		this.width = width;
		this.height = height;
		this.recompute();
	}

	public void setScale(Integer guiScale) {
		this.guiScale = guiScale == null ? 0 : guiScale;
		this.recompute();
	}

	public int getScale() {
		return this.scale;
	}

	public int getWidthScreenCoords() {
		return this.width;
	}

	public int getHeightScreenCoords() {
		return this.height;
	}

	public int getScaledWidthScreenCoords() {
		return (int) Math.ceil(this.getExactScaledWidthScreenCoords());
	}

	public int getScaledHeightScreenCoords() {
		return (int) Math.ceil(this.getExactScaledHeightScreenCoords());
	}

	public double getExactScaledWidthScreenCoords() {
		return (double) this.width / this.scale;
	}

	public double getExactScaledHeightScreenCoords() {
		return (double) this.height / this.scale;
	}
}

// Stand-in for the host game's colour value with ARGB packing helpers.
package net.minecraft.core.util.helper;

public class Color {
	private int red;
	private int green;
	private int blue;
	private int alpha = 255;

	public Color setRGBA(int r, int g, int b, int a) {
		this.red = r & 255;
		this.green = g & 255;
		this.blue = b & 255;
		this.alpha = a & 255;
		return this;
	}

	public Color setARGB(int argb) {
		return setRGBA(redFromInt(argb), greenFromInt(argb), blueFromInt(argb), alphaFromInt(argb));
	}

	public int getARGB() {
		return this.alpha << 24 | this.red << 16 | this.green << 8 | this.blue;
	}

	public int getRed() {
		return this.red;
	}

	public int getGreen() {
		return this.green;
	}

	public int getBlue() {
		return this.blue;
	}

	public int getAlpha() {
		return this.alpha;
	}

	public static int alphaFromInt(int argb) {
		return argb >>> 24 & 255;
	}

	public static int redFromInt(int argb) {
		return argb >> 16 & 255;
	}

	public static int greenFromInt(int argb) {
		return argb >> 8 & 255;
	}

	public static int blueFromInt(int argb) {
		return argb & 255;
	}

	@Override
	public String toString() {
		return String.format("#%08X", getARGB());
	}
}

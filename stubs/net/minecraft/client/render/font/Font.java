// Stand-in for the host game's font: a key and the advance width of each character.
package net.minecraft.client.render.font;

public class Font {
	private static final String NARROW = "!'.,:;|i`";
	private static final String SLIM = "lI[]t ";
	private static final String WIDE = "@~";

	private final String key;
	private final boolean monospace;

	public Font(String key, boolean monospace) {
		this.key = key;
		this.monospace = monospace;
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * The advance of one character in GUI pixels, one pixel of spacing included.
	 */
	public int charWidth(char c) {
		if (this.monospace) {
			return 6;
		}
		if (NARROW.indexOf(c) >= 0) {
			return 2;
		}
		if (SLIM.indexOf(c) >= 0) {
			return 4;
		}
		if (WIDE.indexOf(c) >= 0) {
			return 7;
		}
		return 6;
	}

	@Override
	public String toString() {
		return this.key;
	}
}

// Stand-in for the host game's font list: the fonts a player can choose, looked up by key or index.
package net.minecraft.client.render.font;

import java.util.List;

public class Fonts {
	public static final Font DEFAULT = new Font("default", false);
	public static final Font MONOSPACE = new Font("monospace", true);

	private static final List<Font> FONTS = List.of(DEFAULT, MONOSPACE);

	/**
	 * An unknown key gives the default font.
	 */
	public static Font fontWithKey(String key) {
		for (Font font : FONTS) {
			if (font.getKey().equals(key)) {
				return font;
			}
		}
		return DEFAULT;
	}

	public static Font fontAtIndex(int index) {
		return FONTS.get(index);
	}

	public static int indexForFont(Font font) {
		return Math.max(0, FONTS.indexOf(font));
	}

	public static int fontAmount() {
		return FONTS.size();
	}
}

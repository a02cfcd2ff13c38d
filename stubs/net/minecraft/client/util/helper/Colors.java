// Stand-in for the host game's chat colour table: one plain colour per text colour index, in the order of TextFormatting's colours.
package net.minecraft.client.util.helper;

import net.minecraft.core.util.helper.Color;

public class Colors {
	private static final int[] RGB = {
		0xFFFFFF, // white
		0xFF9900, // orange
		0xFF55FF, // magenta
		0x55AAFF, // light blue
		0xFFFF55, // yellow
		0x55FF55, // lime
		0xFF99CC, // pink
		0x555555, // gray
		0xAAAAAA, // light gray
		0x00AAAA, // cyan
		0xAA00AA, // purple
		0x0000AA, // blue
		0x8B5A2B, // brown
		0x00AA00, // green
		0xFF5555, // red
		0x000000  // black
	};

	public static final Color[] allChatColors = new Color[RGB.length];

	static {
		for (int i = 0; i < RGB.length; i++) {
			allChatColors[i] = new Color().setARGB(0xFF000000 | RGB[i]);
		}
	}
}

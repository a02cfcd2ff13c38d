// Stand-in for the host game's text formatting codes: a section sign followed by one code character.
package net.minecraft.core.net.command;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TextFormatting {
	public static final char FORMAT_CHAR = '\u00a7';
	private static final List<TextFormatting> ALL = new ArrayList<>();
	private static final TextFormatting[] COLORS = new TextFormatting[16];

	public static final TextFormatting WHITE = new TextFormatting('0', 0);
	public static final TextFormatting ORANGE = new TextFormatting('1', 1);
	public static final TextFormatting MAGENTA = new TextFormatting('2', 2);
	public static final TextFormatting LIGHT_BLUE = new TextFormatting('3', 3);
	public static final TextFormatting YELLOW = new TextFormatting('4', 4);
	public static final TextFormatting LIME = new TextFormatting('5', 5);
	public static final TextFormatting PINK = new TextFormatting('6', 6);
	public static final TextFormatting GRAY = new TextFormatting('7', 7);
	public static final TextFormatting LIGHT_GRAY = new TextFormatting('8', 8);
	public static final TextFormatting CYAN = new TextFormatting('9', 9);
	public static final TextFormatting PURPLE = new TextFormatting('a', 10);
	public static final TextFormatting BLUE = new TextFormatting('b', 11);
	public static final TextFormatting BROWN = new TextFormatting('c', 12);
	public static final TextFormatting GREEN = new TextFormatting('d', 13);
	public static final TextFormatting RED = new TextFormatting('e', 14);
	public static final TextFormatting BLACK = new TextFormatting('f', 15);
	public static final TextFormatting OBFUSCATED = new TextFormatting('k', -1);
	public static final TextFormatting BOLD = new TextFormatting('l', -1);
	public static final TextFormatting STRIKETHROUGH = new TextFormatting('m', -1);
	public static final TextFormatting UNDERLINE = new TextFormatting('n', -1);
	public static final TextFormatting ITALIC = new TextFormatting('o', -1);
	public static final TextFormatting RESET = new TextFormatting('r', -1);

	public final char code;
	public final int colorIndex;

	private TextFormatting(char code, int colorIndex) {
		this.code = code;
		this.colorIndex = colorIndex;
		ALL.add(this);
		if (colorIndex >= 0) COLORS[colorIndex] = this;
	}

	public boolean isColor() {
		return this.colorIndex >= 0;
	}

	public static TextFormatting get(int colorIndex) {
		return COLORS[colorIndex & 15];
	}

	@Nullable
	public static TextFormatting fromChar(char c) {
		char lower = Character.toLowerCase(c);
		for (TextFormatting f : ALL) {
			if (f.code == lower) return f;
		}
		return null;
	}

	@Override
	public String toString() {
		return "" + FORMAT_CHAR + this.code;
	}
}

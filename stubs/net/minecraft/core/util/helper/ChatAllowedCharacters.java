// Stand-in for the host game's character tables for typed text and file names.
package net.minecraft.core.util.helper;

public class ChatAllowedCharacters {
	public static final String ALLOWED_CHARACTERS = buildAllowed();
	public static final char[] ALLOWED_CHARACTERS_ARRAY = {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

	private static String buildAllowed() {
		StringBuilder sb = new StringBuilder();
		for (char c = 32; c < 127; c++) sb.append(c);
		return sb.toString();
	}
}

// Stand-in for the host game's chat emotes: a word in colons typed as one character.
package net.minecraft.core.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChatEmotes {
	private static final Map<String, Character> EMOTES = new LinkedHashMap<>();

	static {
		EMOTES.put(":smile:", '\u263A');
		EMOTES.put(":frown:", '\u2639');
		EMOTES.put(":heart:", '\u2665');
		EMOTES.put(":star:", '\u2605');
		EMOTES.put(":note:", '\u266A');
		EMOTES.put(":sun:", '\u2600');
		EMOTES.put(":cloud:", '\u2601');
		EMOTES.put(":skull:", '\u2620');
	}

	public static Map<String, Character> getEmotes() {
		return Collections.unmodifiableMap(EMOTES);
	}

	public static String process(String text) {
		for (Map.Entry<String, Character> e : EMOTES.entrySet()) {
			text = text.replace(e.getKey(), String.valueOf(e.getValue()));
		}
		return text;
	}
}

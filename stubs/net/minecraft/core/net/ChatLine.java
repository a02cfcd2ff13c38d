// Stand-in for the host game's chat line: the text and how long it has shown.
package net.minecraft.core.net;

public class ChatLine {
	public final CharSequence message;
	public int updateCounter;

	public ChatLine(CharSequence message) {
		this.message = message;
		this.updateCounter = 0;
	}
}

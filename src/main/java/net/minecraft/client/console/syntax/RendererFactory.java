/*
 * Turns the highlighter's style events into one string with formatting codes. A fresh renderer
 * collects output in its own buffer and keeps a stack of open colours. Pushing a style appends its
 * colour and stacks it. Popping drops the top and appends the colour now in force, or RESET when
 * none is open. Absorbed text is copied as is, with the open colour appended again after each
 * newline.
 */
package net.minecraft.client.console.syntax;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

import com.codewaves.codehighlight.core.Highlighter;
import com.codewaves.codehighlight.core.StyleRenderer;
import com.codewaves.codehighlight.core.StyleRendererFactory;

import net.minecraft.core.net.command.TextFormatting;

/**
 * Renders highlighted code as text with formatting codes: each style gets a colour, and the colour
 * in force is repeated after every line break, because the console draws each line on its own.
 */
public class RendererFactory implements StyleRendererFactory<String> {
	/**
	 * Styles that are not listed here are pushed as WHITE.
	 */
	private static final Map<String, TextFormatting> COLORS = Map.of(
		Highlighter.STYLE_KEYWORD, TextFormatting.LIGHT_BLUE,
		Highlighter.STYLE_LITERAL, TextFormatting.MAGENTA,
		Highlighter.STYLE_STRING, TextFormatting.YELLOW,
		Highlighter.STYLE_NUMBER, TextFormatting.MAGENTA,
		Highlighter.STYLE_COMMENT, TextFormatting.GRAY);

	@Override
	public StyleRenderer<String> create(String languageName) {
		// Each call gets its own buffer and style stack, so highlights never share state;
		// languageName is not used.
		return new Renderer();
	}

	private static final class Renderer implements StyleRenderer<String> {
		private final StringBuilder out = new StringBuilder();
		private final Deque<TextFormatting> styles = new ArrayDeque<>();

		@Override
		public void onPushStyle(String style) {
			TextFormatting format = COLORS.getOrDefault(style, TextFormatting.WHITE);
			styles.push(format);
			out.append(format);
		}

		@Override
		public void onPopStyle() {
			// poll rather than pop, so a pop with no open style does not throw and just appends
			// RESET.
			styles.poll();
			out.append(current());
		}

		@Override
		public void onAbsorb(String text) {
			int start = 0;
			int newline;
			while ((newline = text.indexOf('\n', start)) >= 0) {
				out.append(text, start, newline + 1);
				// Only inside a style: with KEYWORD open, "a\nb" becomes "a\n", LIGHT_BLUE, "b";
				// at top level nothing is added.
				if (!styles.isEmpty()) out.append(current());
				start = newline + 1;
			}
			out.append(text, start, text.length());
		}

		private TextFormatting current() {
			// push adds at the head, so peek gives the style pushed most recently.
			return styles.isEmpty() ? TextFormatting.RESET : styles.peek();
		}

		@Override
		public String getResult() {
			return out.toString();
		}
	}
}

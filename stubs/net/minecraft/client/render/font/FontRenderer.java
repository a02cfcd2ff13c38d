// Stand-in for the host game's font renderer: widths computed from the text, each glyph drawn as a plain quad.
package net.minecraft.client.render.font;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
	public static final int LINE_HEIGHT = 9;
	private static final int GLYPH_HEIGHT = 7;
	private static final char FORMAT_CHAR = '\u00a7';

	private GameSettings gameSettings;
	private int lastEndingX;

	public FontRenderer(GameSettings gameSettings, TextureManager textureManager) {
		this.gameSettings = gameSettings;
	}

	protected FontRenderer() {
	}

	public Font getFont() {
		if (this.gameSettings != null && this.gameSettings.font.value != null) {
			return this.gameSettings.font.value;
		}
		return Fonts.DEFAULT;
	}

	/**
	 * The x where the text of the last finished render call ended.
	 */
	public int getLastEndingX() {
		return this.lastEndingX;
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(this.stringWidthDouble(text));
	}

	public double stringWidthDouble(String text) {
		return this.stringWidthDouble((CharSequence) text);
	}

	/**
	 * Width of the widest line; formatting codes take no space.
	 */
	public double stringWidthDouble(CharSequence text) {
		if (text == null) {
			return 0.0;
		}
		Font font = this.getFont();
		double max = 0.0;
		double width = 0.0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == FORMAT_CHAR) {
				i++;
				continue;
			}
			if (c == '\n') {
				max = Math.max(max, width);
				width = 0.0;
				continue;
			}
			width += font.charWidth(c);
		}
		return Math.max(max, width);
	}

	/**
	 * Breaks the text at newlines and, where a line is wider than maxWidth, at the last space
	 * before it (or mid-word when a single word is too wide).
	 */
	public void splitCharsIntoLines(CharSequence chars, int maxWidth, List<String> lines) {
		Font font = this.getFont();
		String text = chars.toString();
		for (String paragraph : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			int width = 0;
			int lastSpace = -1;
			for (int i = 0; i < paragraph.length(); i++) {
				char c = paragraph.charAt(i);
				if (c == FORMAT_CHAR && i + 1 < paragraph.length()) {
					line.append(c).append(paragraph.charAt(++i));
					continue;
				}
				int w = font.charWidth(c);
				if (width + w > maxWidth && line.length() > 0) {
					if (c == ' ') {
						lines.add(line.toString());
						line.setLength(0);
						width = 0;
						lastSpace = -1;
						continue;
					}
					if (lastSpace > 0) {
						String rest = line.substring(lastSpace + 1);
						lines.add(line.substring(0, lastSpace));
						line.setLength(0);
						line.append(rest);
						width = (int) this.stringWidthDouble(rest);
					} else {
						lines.add(line.toString());
						line.setLength(0);
						width = 0;
					}
					lastSpace = -1;
				}
				if (c == ' ') {
					lastSpace = line.length();
				}
				line.append(c);
				width += w;
			}
			lines.add(line.toString());
		}
	}

	public double heightOfLines(List<String> lines, int maxWidth) {
		return (double) lines.size() * LINE_HEIGHT;
	}

	public double heightOfConstrainedChars(CharSequence chars, int maxWidth) {
		List<String> lines = new ArrayList<>();
		this.splitCharsIntoLines(chars, maxWidth, lines);
		return this.heightOfLines(lines, maxWidth);
	}

	public RenderCall render(Tessellator tessellator, String text, int x, int y) {
		return new RenderCall(tessellator, List.of(text == null ? "" : text), x, y, false);
	}

	public RenderCall renderCentered(Tessellator tessellator, String text, int x, int y) {
		return new RenderCall(tessellator, List.of(text == null ? "" : text), x, y, true);
	}

	public RenderCall renderWidthConstrained(Tessellator tessellator, CharSequence chars, int x, int y, int maxWidth) {
		List<String> lines = new ArrayList<>();
		this.splitCharsIntoLines(chars, maxWidth, lines);
		return new RenderCall(tessellator, lines, x, y, false);
	}

	/**
	 * One pending draw: options are set on it, and call() draws it.
	 */
	public class RenderCall {
		private final Tessellator tessellator;
		private final List<String> lines;
		private final int x;
		private final int y;
		private final boolean centered;
		private boolean shadow;
		private int color = 0xFFFFFFFF;

		private RenderCall(Tessellator tessellator, List<String> lines, int x, int y, boolean centered) {
			this.tessellator = tessellator;
			this.lines = lines;
			this.x = x;
			this.y = y;
			this.centered = centered;
		}

		public RenderCall setShadow() {
			this.shadow = true;
			return this;
		}

		/**
		 * An ARGB colour; one with no alpha bits set is drawn opaque.
		 */
		public RenderCall setColor(int color) {
			this.color = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
			return this;
		}

		public void call() {
			boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			int endX = this.x;
			for (int i = 0; i < this.lines.size(); i++) {
				String line = this.lines.get(i);
				int lineX = this.centered ? this.x - FontRenderer.this.stringWidth(line) / 2 : this.x;
				int lineY = this.y + i * LINE_HEIGHT;
				if (this.shadow) {
					int shadowColor = (this.color & 0xFCFCFC) >> 2 | (this.color & 0xFF000000);
					this.drawLine(line, lineX + 1, lineY + 1, shadowColor);
				}
				endX = this.drawLine(line, lineX, lineY, this.color);
			}
			FontRenderer.this.lastEndingX = endX;
			if (texture) {
				GL11.glEnable(GL11.GL_TEXTURE_2D);
			}
		}

		private int drawLine(String line, int x, int y, int color) {
			Font font = FontRenderer.this.getFont();
			Tessellator t = this.tessellator;
			t.startDrawingQuads();
			t.setColorRGBA_I(color & 0xFFFFFF, color >>> 24);
			int cursor = x;
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				// Formatting codes are skipped here and never change the colour. In the game's
				// renderer, a § code sets the colour of the text that follows it.
				if (c == FORMAT_CHAR) {
					i++;
					continue;
				}
				int w = font.charWidth(c);
				if (!Character.isWhitespace(c)) {
					t.drawRectangle(cursor, y, Math.max(1, w - 1), GLYPH_HEIGHT);
				}
				cursor += w;
			}
			t.draw();
			return cursor;
		}
	}
}

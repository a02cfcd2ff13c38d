// Stand-in for the host game's fixed-font renderer: always draws with the font it was made with.
package net.minecraft.client.render.font;

public class FontRendererDefault extends FontRenderer {
	private final Font font;

	public FontRendererDefault(Font font) {
		this.font = font;
	}

	@Override
	public Font getFont() {
		return this.font;
	}
}

/*
 * Draws one line of shadowed, colored text centered on the component's width, in a fixed 12-pixel
 * row.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;

public class LabelComponent extends PopupComponent {
	private final FontRenderer fontRenderer;
	private final String text;
	private final int color;

	public LabelComponent(int w, String text, int color) {
		super(w);
		this.fontRenderer = Minecraft.getMinecraft().font;
		this.text = text;
		this.color = color;
	}

	@Override
	public int getHeight() {
		return 12;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		// The center is 8 pixels left of x plus half the width.
		int middle = (x - 8) + getWidth() / 2;
		fontRenderer.renderCentered(Tessellator.instance, text, middle, y).setShadow().setColor(color).call();
	}
}

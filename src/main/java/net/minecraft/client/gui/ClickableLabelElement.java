/*
 * A text-only button whose hit box is the text's width and 10 units tall; when enabled and hovered
 * it asks for a hand cursor and underlines the text in its own colour.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.window.CursorShape;

/**
 * A button drawn as a line of coloured text, as wide as the text. Hovering underlines it.
 */
public class ClickableLabelElement extends ButtonElement {
    private final int color;

    public ClickableLabelElement(int id, int xPosition, int yPosition, String text, int color) {
        // The width is measured once, with the current font, so a later change of displayString
        // does not resize the box.
        super(id, xPosition, yPosition, Minecraft.getMinecraft().font.stringWidth(text), 10, text);
        this.color = color;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        boolean hovered = this.enabled && isHovered(mouseX, mouseY);
        if (hovered) {
            mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
        drawStringShadow(mc.font, this.displayString, this.xPosition, this.yPosition + 1, this.color);
        if (hovered) {
            // The colour is made opaque by setting its alpha byte, and the one-unit line at y + 10
            // sits just below the 10-unit box.
            drawRect(this.xPosition, this.yPosition + 10, this.xPosition + this.width, this.yPosition + 11, 0xFF000000 | this.color);
        }
    }
}

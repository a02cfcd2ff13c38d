package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;

/**
 * A button drawn with the options screen's small-button look.
 */
public class OptionsButtonElement extends ButtonElement {
    public OptionsButtonElement(int id, int xPosition, int yPosition, int width, int height, String text) {
        super(id, xPosition, yPosition, width, height, text);
    }
}

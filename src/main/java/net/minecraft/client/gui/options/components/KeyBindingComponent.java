/*
 * Shows a key binding as a wide key button with a small clear button at its right edge. A click on
 * the clear button unbinds the key. A click anywhere else stores this binding and component in
 * static fields of ScreenOptions, and update refreshes the key label after the binding changes.
 * Reset and the default check go to the KeyBinding.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.render.window.CursorShape;

public class KeyBindingComponent extends ButtonComponent {
    private final KeyBinding keyBinding;
    private final ButtonElement keyButton;
    private final ButtonElement clearButton;

    public KeyBindingComponent(KeyBinding keyBinding) {
        super(keyBinding.getId());

        this.keyBinding = keyBinding;
        this.keyButton = new ButtonElement(0, 0, 0, 150, 20, keyBinding.getKeyName());
        // Only 12 pixels wide; the key button's width is computed at render time as the remainder
        // of the row.
        this.clearButton = new ButtonElement(0, 0, 0, 12, 20, "")
                .setTextures("minecraft:gui/screen/options/clear", "minecraft:gui/screen/options/clear_highlighted", null);
    }

    @Override
    protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // The clear button sits after the key button, so the mouse x is reduced by the key
        // button's width. For example, with a 138-wide key button, relative x 140 maps to 2 pixels
        // past the clear button's left edge.
        if (clearButton.mouseClicked(mc, clearButton.xPosition + (relativeMouseX - keyButton.width), clearButton.yPosition + relativeMouseY)) {
            this.keyBinding.unbind();
            keyButton.displayString = this.keyBinding.getKeyName();
        } else {
            // Any click outside the clear button starts picking. It overwrites the static fields,
            // so only the binding clicked last is held.
            ScreenOptions.pickingKeyBinding = keyBinding;
            ScreenOptions.pickingKeyBindingComponent = this;
        }
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);

        keyButton.xPosition = x + relativeButtonX;
        keyButton.yPosition = y + relativeButtonY;
        // For example, a 150-wide row gives a key button 138 pixels wide next to the 12-pixel
        // clear button.
        keyButton.width = buttonWidth - clearButton.width;
        keyButton.height = buttonHeight;
        keyButton.drawButton(mc, x + relativeMouseX, y + relativeMouseY);

        // The key button's hover area stops where the clear button's strip begins.
        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth - clearButton.width &&
                relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }

        clearButton.xPosition = x + relativeButtonX + keyButton.width;
        clearButton.yPosition = y + relativeButtonY;
        // The clear button is enabled only while a key is bound, and the hand cursor below also
        // requires this.
        clearButton.enabled = keyBinding.isBound();
        clearButton.drawButton(mc, x + relativeMouseX, y + relativeMouseY);

        if (clearButton.enabled && relativeMouseX >= relativeButtonX + keyButton.width &&
                relativeMouseX < relativeButtonX + buttonWidth &&
                relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
    }

    /**
     * Re-reads the key name. Without this call, the label changes only on clear and on reset.
     */
    public void update() {
        keyButton.displayString = this.keyBinding.getKeyName();
    }

    @Override
    public void resetValue() {
        this.keyBinding.resetToDefault();
        keyButton.displayString = this.keyBinding.getKeyName();
    }

    @Override
    public boolean isDefault() {
        return this.keyBinding.isDefault();
    }
}

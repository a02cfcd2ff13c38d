/*
 * Adds a hover preview to a toggleable option. After the usual button drawing, while the mouse is
 * over the button, a tooltip showing the option's current display string is drawn at the mouse,
 * offset by 8 and -8.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.option.OptionTooltip;

/**
 * Slider over the tooltip styles that shows a sample tooltip in the chosen style while hovered.
 */
public class TooltipPickerComponent extends ToggleableOptionComponent<String> {
    private TooltipElement preview;

    public TooltipPickerComponent(OptionTooltip option) {
        super(option);
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth
                && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            if (this.preview == null) {
                // The preview element is created the first time the button is hovered and reused
                // after that.
                this.preview = new TooltipElement(this.mc);
            }
            this.preview.render(this.option.getDisplayStringValue(), x + relativeMouseX, y + relativeMouseY, 8, -8);
        }
    }
}

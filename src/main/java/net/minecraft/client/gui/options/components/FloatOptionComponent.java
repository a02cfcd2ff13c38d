/*
 * Binds a float option to a slider drawn inside a button row. On each click, drag or release the
 * slider's value is written into the option, the label is rebuilt from the option, and the
 * option's update hook runs. init and resetValue go the other way and copy the option's value into
 * the slider.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.SliderElement;
import net.minecraft.client.option.OptionFloat;
import net.minecraft.client.render.window.CursorShape;

public class FloatOptionComponent extends ButtonComponent {
    protected final OptionFloat option;
    protected final SliderElement slider;

    public FloatOptionComponent(OptionFloat option) {
        super("options." + option.name);
        this.option = option;
        // The slider takes the option's label and value at construction; init copies them again
        // later, so later changes to the option still show.
        this.slider = new SliderElement(0, 0, 0, 150, 20, this.option.getDisplayStringValue(),
                this.option.value);
    }

    @Override
    protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        slider.mouseClicked(mc, slider.xPosition + relativeMouseX, slider.yPosition + relativeMouseY);
        option.set((float)slider.sliderValue);
        slider.displayString = option.getDisplayStringValue();
        option.onUpdate();
    }

    @Override
    protected void buttonDragged(int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // The option takes the slider's value before mouseDragged moves the slider for this event;
        // buttonReleased reads the value again after mouseReleased.
        option.set((float)slider.sliderValue);
        slider.mouseDragged(mc, slider.xPosition + relativeMouseX, slider.yPosition + relativeMouseY);
        slider.displayString = option.getDisplayStringValue();
        option.onUpdate();
    }

    @Override
    protected void buttonReleased(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        slider.mouseReleased(slider.xPosition + relativeMouseX, slider.yPosition + relativeMouseY);
        option.set((float)slider.sliderValue);
        slider.displayString = option.getDisplayStringValue();
        option.onUpdate();
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);

        slider.xPosition = x + relativeButtonX;
        slider.yPosition = y + relativeButtonY;
        slider.width = buttonWidth;
        slider.height = buttonHeight;
        slider.drawButton(mc, x + relativeMouseX, y + relativeMouseY);

        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth &&
                relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
    }

    @Override
    public void resetValue() {
        // The default is cast to Float before it is set; the option's value is then copied into
        // the slider so the knob and the label match the reset.
        option.set((Float)option.getDefaultValue());
        slider.sliderValue = option.value;
        slider.displayString = option.getDisplayStringValue();
        option.onUpdate();
    }

    @Override
    public void init(Minecraft mc) {
        slider.sliderValue = option.value;
        slider.displayString = option.getDisplayStringValue();
    }

    @Override
    public boolean isDefault() {
        // Needs an exact equals match, so a value dragged close to the default but not onto it
        // still counts as changed.
        return option.value.equals(option.getDefaultValue());
    }
}

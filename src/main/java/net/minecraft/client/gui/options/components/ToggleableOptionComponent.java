/*
 * Wraps an OptionToggleable in an options-list button that draws and handles input through an
 * IntegerSliderElement bound to the same option. Mouse events arrive in button-relative
 * coordinates and are shifted back onto the slider's absolute position before being forwarded.
 * renderButton sets that position and size every frame, so click handling uses the layout from the
 * last render. After every change the slider's label is re-read from the option and
 * option.onUpdate fires. init and resetValue copy the option's index and label into the slider,
 * because the slider keeps its own copies.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IntegerSliderElement;
import net.minecraft.client.option.OptionToggleable;
import net.minecraft.client.render.window.CursorShape;

public class ToggleableOptionComponent<E> extends ButtonComponent {
    protected final OptionToggleable<E> option;
    protected final IntegerSliderElement slider;

    public ToggleableOptionComponent(OptionToggleable<E> option) {
        super("options." + option.name);
        this.option = option;
        // Position and size here are placeholders: renderButton overwrites all four every frame
        // before the slider is drawn or clicked.
        this.slider = new IntegerSliderElement(0, 0, 0, 150, 20, option);
    }

    @Override
    public void resetValue() {
        this.option.set(this.option.getDefaultValue());
        // The option is set first, and the slider is then synced to it, so the drawn knob and
        // label match the default value.
        this.slider.sliderValue = this.option.getValueIndex();
        this.slider.displayString = this.option.getDisplayStringValue();
        this.option.onUpdate();
    }

    @Override
    protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // Adding the relative mouse offset to the slider's last drawn position rebuilds absolute
        // screen coordinates, which is what the slider's own hit test expects.
        this.slider.mouseClicked(this.mc, this.slider.xPosition + (relativeMouseX), this.slider.yPosition + (relativeMouseY));
        this.slider.displayString = this.option.getDisplayStringValue();
        this.option.onUpdate();
    }

    @Override
    protected void buttonDragged(int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // Drag movement is not forwarded to the slider here; only the label is refreshed and
        // listeners are notified.
        this.slider.displayString = this.option.getDisplayStringValue();
        this.option.onUpdate();
    }

    @Override
    protected void buttonReleased(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        this.slider.mouseReleased(this.slider.xPosition + (relativeMouseX), this.slider.yPosition + (relativeMouseY));
        this.slider.displayString = this.option.getDisplayStringValue();
        this.option.onUpdate();
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);
        this.slider.xPosition = x + relativeButtonX ;
        this.slider.yPosition = y + relativeButtonY;
        this.slider.width = buttonWidth;
        this.slider.height = buttonHeight;
        this.slider.drawButton(mc, x + relativeMouseX, y + relativeMouseY);
        // The hand cursor is requested only while the relative mouse point lies inside the button
        // rectangle, with left and top edges inclusive and right and bottom edges exclusive.
        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
    }

    @Override
    public void init(Minecraft mc) {
        this.slider.sliderValue = this.option.getValueIndex();
        this.slider.displayString = this.option.getDisplayStringValue();
    }

    @Override
    public boolean isDefault() {
        return this.option.value.equals(this.option.getDefaultValue());
    }
}

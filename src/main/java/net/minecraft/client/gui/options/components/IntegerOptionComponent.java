/*
 * Turns mouse clicks on a button into unit steps of an integer option and keeps the button's
 * caption matching the option's display string. The init step, every click, every render and
 * resetValue all refresh that caption. Clicks and resets call set and then onUpdate, so onUpdate
 * runs on the value already stored. The option is read again on each render rather than cached, so
 * a change made elsewhere shows on the next frame.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.option.OptionInteger;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.sound.SoundCategory;

/**
 * Button that steps an integer option: a left click adds one, a right click takes one away. The
 * settings then bring the value into its range.
 */
public class IntegerOptionComponent extends ButtonComponent {
    protected final OptionInteger option;
    protected final ButtonElement button;

    public IntegerOptionComponent(OptionInteger option) {
        super("options." + option.name);
        this.option = option;
        // The starting position and size here do not last; renderButton overwrites them every
        // frame from the layout it is given.
        this.button = new ButtonElement(0, 0, 0, 150, 20, "");
    }

    @Override
    public void init(Minecraft mc) {
        this.button.displayString = this.option.getDisplayStringValue();
    }

    @Override
    protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // Mouse button 0 gives +1 and button 1 gives -1. Any other button returns before the sound
        // plays, so for example a middle click changes nothing.
        int step;
        if (mouseButton == 0) {
            step = 1;
        } else if (mouseButton == 1) {
            step = -1;
        } else {
            return;
        }
        this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
        // Example: with a value of 5, a right click asks for 4, and the caption then shows
        // whatever set actually stored.
        this.option.set(this.option.value + step);
        this.option.onUpdate();
        this.button.displayString = this.option.getDisplayStringValue();
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        this.button.displayString = this.option.getDisplayStringValue();
        this.button.xPosition = x + relativeButtonX;
        this.button.yPosition = y + relativeButtonY;
        this.button.width = buttonWidth;
        this.button.height = buttonHeight;
        this.button.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
        // The hover test is half-open, so a mouse at relativeButtonX + buttonWidth counts as
        // outside. Only the cursor shape changes here; clicks go through buttonClicked.
        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth
                && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
    }

    @Override
    public void resetValue() {
        this.option.set(this.option.getDefaultValue());
        this.option.onUpdate();
        this.button.displayString = this.option.getDisplayStringValue();
    }

    @Override
    public boolean isDefault() {
        // equals compares the two values by content rather than by identity.
        return this.option.value.equals(this.option.getDefaultValue());
    }
}

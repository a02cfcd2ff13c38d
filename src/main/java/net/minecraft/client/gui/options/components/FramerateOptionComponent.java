/*
 * Shows a range framerate option as a slider. When vsync is on and the window is a GameWindowGLFW,
 * the slider shows the window's refresh frequency and is disabled; otherwise it shows the option's
 * value and is enabled. renderButton checks this again every frame, so toggling vsync takes effect
 * without init.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.OptionRange;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.client.render.window.GameWindowGLFW;

public class FramerateOptionComponent extends ToggleableOptionComponent<Integer> {
    public FramerateOptionComponent(OptionRange option) {
        super(option);
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        // Both conditions are needed; any other window type keeps the option's own value even with
        // vsync on.
        if (mc.gameSettings.enableVsync.value && mc.gameWindow instanceof GameWindowGLFW) {
            slider.sliderValue = mc.gameWindow.getFrequency();
            slider.displayString = option.getDisplayStringValue();
            slider.enabled = false;
        } else {
            // Restores the option's value each frame, undoing the frequency shown while vsync was
            // active.
            slider.sliderValue = (int) option.value;
            slider.displayString = option.getDisplayStringValue();
            slider.enabled = true;
        }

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
    public void init(Minecraft mc) {
        // init starts the slider from the option's index; renderButton replaces it with
        // option.value on the next frame.
        slider.sliderValue = option.getValueIndex();
        // init only disables the slider and never enables it; enabling is left to renderButton.
        if (mc.gameSettings.enableVsync.value && mc.gameWindow instanceof GameWindowGLFW) {
            slider.sliderValue = mc.gameWindow.getFrequency();
            slider.enabled = false;
        }
        slider.displayString = option.getDisplayStringValue();
    }
}

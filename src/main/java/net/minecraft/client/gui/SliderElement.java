/*
 * A horizontal slider button whose value runs from 0 to 1 and follows the cursor while a press
 * that began on it is held. mouseClicked sets the value from the cursor and sets the dragging
 * flag. drawButton then calls mouseDragged every frame, so the knob keeps tracking the cursor
 * until mouseReleased clears the flag. When the slider is built from an OptionFloat, each new
 * value is written to that option and the label is rebuilt from it; the other constructor keeps a
 * plain value and a fixed label.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.InputType;
import net.minecraft.client.option.OptionFloat;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SliderElement extends ButtonElement {

    /**
     * Knob position as a fraction of the track; the input handlers clamp it to 0..1, but a value
     * passed to the label constructor is stored as given.
     */
    public double sliderValue;

    /**
     * Set only by a click accepted on this slider and cleared on any mouse release; while it is
     * set, every frame re-reads the cursor.
     */
    public boolean dragging = false;
    /**
     * Null when built with the explicit label constructor; value changes then leave displayString
     * as it is.
     */
    private final OptionFloat option;

    public IconCoordinate backgroundTexture;

    /**
     * Uses the default size of 150 by 20.
     */
    public SliderElement(int id, int xPosition, int yPosition, OptionFloat option) {
        this(id, xPosition, yPosition, 150, 20, option);
    }

    public SliderElement(int id, int xPosition, int yPosition, int width, int height, OptionFloat option) {
        super(id, xPosition, yPosition, width, height, option.getDisplayStringValue());
        this.option = option;
        this.sliderValue = option.value;
    }

    public SliderElement(int id, int xPosition, int yPosition, int width, int height, String displayString, float sliderValue) {
        super(id, xPosition, yPosition, width, height, displayString);
        this.option = null;
        this.sliderValue = sliderValue;
    }

    @Override
    protected void setDefaultTextures() {
        // The background is stretched over the whole slider; the other three textures are the
        // 8-pixel knob, chosen by button state.
        backgroundTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider_background");
        defaultTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider");
        hoveredTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider_highlighted");
        disabledTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider_disabled");
    }

    @Override
    public void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
        if (!visible) {
            return;
        }

        if (dragging) {
            // Cursor x in scaled GUI coordinates. A controller cursor is used directly; otherwise
            // the raw mouse x is scaled by scaled width over real width, so raw 640 on a 1280-wide
            // window scaled to 640 gives 320. The mouseX argument is not used.
            double realMouseX = mc.inputType == InputType.CONTROLLER ? mc.controllerInput.cursorX : (Mouse.getX() * mc.resolution.getScaledWidthScreenCoords() / (double) mc.resolution.getWidthScreenCoords());
            // The knob is 8 wide, so its centre can move from xPosition+4 to xPosition+width-4.
            // For xPosition 100, width 150 and cursor 175, this gives (175-104)/142 = 0.5.
            sliderValue = (realMouseX - (xPosition + 4)) / (float) (width - 8);
            // Clamping keeps the knob on the track when the cursor goes past either end.
            sliderValue = MathHelper.clamp(sliderValue, 0.0, 1.0);
            if(option != null) {
                // The option takes a float, and the label is read back from the option after the
                // value is set.
                option.set((float) sliderValue);
                displayString = option.getDisplayString();
            }
        }
    }

    /**
     * Draws this button to the screen.
     */
    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (!visible) {
            return;
        }

        boolean mouseOver = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
        // State 0 selects the disabled look and 2 the hovered look; any other state uses the
        // default.
        int state = getButtonState(mouseOver);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        IconCoordinate tex;

        switch (state) {
            case 0 -> tex = disabledTexture;
            case 2 -> tex = hoveredTexture;
            default -> tex = defaultTexture;
        }

        drawGuiIcon(xPosition, yPosition, width, height, backgroundTexture);
        // The knob's left edge sits at sliderValue times the travel width, so 0 puts it at the
        // left end and 1 against the right end; width 150 and value 0.5 give an offset of 71.
        drawGuiIcon(xPosition + (int) (sliderValue * (float) (width - 8)), yPosition, 8, this.height, tex);

        // Calling mouseDragged from the draw pass makes the knob follow the cursor every frame,
        // with no separate drag event.
        mouseDragged(mc, mouseX, mouseY);

        int textColor = switch (state) {
            case 0 -> 10526880;
            case 1 -> 14737632;
            default -> 16777120;
        };
        // The label is centred horizontally, and vertically on the assumption that text is 8
        // pixels high.
        drawStringCenteredShadow(mc.font, displayString, xPosition + width / 2, yPosition + (this.height - 8) / 2, textColor);
    }

    /**
     * Returns true if the mouse has been pressed on this control.
     */
    @Override
    public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
        // Only a click the base button accepts can start a drag, and the value jumps straight to
        // the click position.
        if (super.mouseClicked(mc, mouseX, mouseY)) {
            double realMouseX = mc.inputType == InputType.CONTROLLER ? mc.controllerInput.cursorX : (Mouse.getX() * mc.resolution.getScaledWidthScreenCoords() / (double) mc.resolution.getWidthScreenCoords());
            sliderValue = (realMouseX - (xPosition + 4)) / (float) (width - 8);
            sliderValue = MathHelper.clamp(sliderValue, 0.0, 1.0);
            if(option != null) {
                option.set((float) sliderValue);
                displayString = option.getDisplayString();
            }

            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fired when the mouse button is released.
     */
    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        // Clears the flag wherever the release happens, which stops the per-frame tracking in
        // drawButton.
        this.dragging = false;
    }

}

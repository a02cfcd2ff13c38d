/*
 * A horizontal slider button that steps through the indexed values of an OptionToggleable.
 * sliderValue is the option's value index. A click inside the button jumps to the clicked index
 * and starts a drag. While dragging, mouseDragged (called from drawButton every frame) maps the
 * mouse x to an index and writes it straight to the option. Releasing ends the drag and swaps the
 * caption from getDisplayStringValue to the option's getDisplayString text.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.OptionToggleable;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.lwjgl.opengl.GL11;

public class IntegerSliderElement extends ButtonElement {
    /**
     * Index into the option's values, from 0 to option.size() - 1; taken from the option at
     * construction and reset on each click or dragged frame.
     */
    public int sliderValue;
    public boolean dragging;
    public boolean renderText;
    private OptionToggleable<?> option;

    public IconCoordinate backgroundTexture;

    public IntegerSliderElement(int id, int xPosition, int yPosition, OptionToggleable<?> option) {
        this(id, xPosition, yPosition, 150, 20, option);
    }

    public IntegerSliderElement(int id, int xPosition, int yPosition, int width, int height, OptionToggleable<?> option) {
        super(id, xPosition, yPosition, width, height, option.getDisplayStringValue());
        this.renderText = true;
        this.dragging = false;
        this.option = option;
        this.sliderValue = option.getValueIndex();
        this.displayString = option.getDisplayStringValue();
    }

    protected void setDefaultTextures() {
        this.backgroundTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider_background");
        this.defaultTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider");
        this.hoveredTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider_highlighted");
        this.disabledTexture = TextureRegistry.getTexture("minecraft:gui/widgets/slider/slider_disabled");
    }

    /**
     * Knob width in pixels; the knob travels over width minus this.
     */
    private int getSliderWidth() {
        return 8;
    }

    public void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }

        int sliderWidth = getSliderWidth();
        int maxValue = this.option.size() - 1;
        if (this.dragging) {
            int segments = maxValue;
            // The option needs at least two values, since segments is a divisor here. Subtracting
            // half a segment width makes the ceiling land on roughly the nearest index. Example:
            // width 150 and five values give segments 4 and an offset of 150 / 8 = 18; mouseX 80
            // past xPosition gives (80 - 4 - 18) / 142, about 0.41, times 4 is 1.63, ceiling 2.
            float percentage = (float) (mouseX - (this.xPosition + 4) - this.width / (2 * segments)) / (float) (this.width - sliderWidth);
            if (percentage > 1.0F) {
                percentage = 1.0F;
            }

            if (percentage < 0.0F) {
                percentage = 0.0F;
            }

            this.sliderValue = (int) Math.ceil((float) segments * percentage);

            // The option is updated on every dragged frame, not only on release.
            this.option.setValueWithIndex(this.sliderValue);
            this.displayString = this.option.getDisplayStringValue();
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }

        boolean mouseOver = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
        // State 0 uses the disabled knob, 2 the highlighted one, and anything else the default;
        // the track background is the same in every state.
        int state = this.getButtonState(mouseOver);

        int textColor;
        IconCoordinate tex = defaultTexture;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        switch (state) {
        case 0:
            textColor = 10526880;
            tex = disabledTexture;
            break;
        case 1:
            textColor = 14737632;
            break;
        case 2:
            textColor = 16777120;
            tex = hoveredTexture;
            break;
        default:
            textColor = 16777120;
            break;
        }

        this.drawGuiIcon(this.xPosition, this.yPosition, this.width, this.height, backgroundTexture);
        int sliderWidth = getSliderWidth();
        int maxValue = this.option.size() - 1;

        // Knob x is proportional to the index over the last index: index 2 of 4 with width 150
        // puts it 2 / 4 * 142 = 71 pixels in.
        this.drawGuiIcon(this.xPosition + (int) ((float) this.sliderValue / maxValue * (this.width - sliderWidth)), this.yPosition, sliderWidth, this.height, tex);
        // Drag tracking runs as part of drawing, so the value follows the mouse once per rendered
        // frame while dragging is set.
        this.mouseDragged(mc, mouseX, mouseY);
        if (this.renderText) {
            this.drawStringCenteredShadow(mc.font, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, textColor);
        }

    }

    /**
     * Uses the same mapping as mouseDragged, with the knob width written as 8, and only once the
     * base button has accepted the click.
     */
    public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
        if (super.mouseClicked(mc, mouseX, mouseY)) {
            int segments = this.option.size() - 1;
            float percentage = (float) (mouseX - (this.xPosition + 4) - this.width / (2 * segments)) / (float) (this.width - 8);
            if (percentage > 1.0F) {
                percentage = 1.0F;
            }

            if (percentage < 0.0F) {
                percentage = 0.0F;
            }

            this.sliderValue = (int) Math.ceil((float) segments * percentage);
            this.option.setValueWithIndex(this.sliderValue);

            this.displayString = this.option.getDisplayStringValue();
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
        // Clearing dragging stops the per-frame updates in drawButton.
        this.displayString = this.option.getDisplayString();
    }
}

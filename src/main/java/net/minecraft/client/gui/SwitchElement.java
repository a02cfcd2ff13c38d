/*
 * A two-position toggle button that shows onText or offText and draws a knob two-thirds of its
 * width, shifted right when it is on. The flag and the label are kept in step by updateText, which
 * both constructors and setOn call. Inside this class, only those three change the flag, so a
 * caller switches it with setOn.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;

import org.lwjgl.opengl.GL11;

public class SwitchElement extends ButtonElement {

    private final String onText;
    private final String offText;

    public IconCoordinate backgroundTexture;

    /**
     * Each change to this flag is followed by updateText, so displayString always matches it.
     */
    private boolean on;

    public SwitchElement(int id, int xPosition, int yPosition, boolean on, String onText, String offText) {
        // updateText replaces the empty label at once; this constructor takes the base button's
        // default size.
        super(id, xPosition, yPosition, "");
        this.on = on;
        this.onText = onText;
        this.offText = offText;
        updateText();
    }

    public SwitchElement(int id, int xPosition, int yPosition, int width, int height, boolean on, String onText, String offText) {
        super(id, xPosition, yPosition, width, height, "");
        this.on = on;
        this.onText = onText;
        this.offText = offText;
        updateText();
    }

    @Override
    protected void setDefaultTextures() {
        backgroundTexture = TextureRegistry.getTexture("minecraft:gui/widgets/switch/switch_background");
        defaultTexture = TextureRegistry.getTexture("minecraft:gui/widgets/switch/switch");
        hoveredTexture = TextureRegistry.getTexture("minecraft:gui/widgets/switch/switch_highlighted");
        disabledTexture = TextureRegistry.getTexture("minecraft:gui/widgets/switch/switch_disabled");
    }

    /**
     * Must run after every change to on, or the label will show the previous state.
     */
    private void updateText() {
        if(on) {
            displayString = onText;
        } else {
            displayString = offText;
        }
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        updateText();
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
        int state = getButtonState(mouseOver);
        // When on, the knob starts one pixel past a third of the width; for width 150 that is 51.
        int xBar = on ? width / 3 + 1 : 0;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        IconCoordinate tex;

        switch (state) {
            case 0 -> tex = disabledTexture;
            case 2 -> tex = hoveredTexture;
            default -> tex = defaultTexture;
        }

        drawGuiIcon(xPosition, yPosition, width, height, backgroundTexture);
        // The knob is two-thirds of the width, using integer division: 100 for width 150.
        drawGuiIcon(xPosition + xBar, yPosition, width * 2 / 3, this.height, tex);

        // Passes the cursor to mouseDragged each frame, as the slider does.
        mouseDragged(mc, mouseX, mouseY);

        int textColor = switch (state) {
            case 0 -> 10526880;
            case 1 -> 14737632;
            default -> 16777120;
        };
        // Half the knob's width is a third of the whole width, so the label is centred on the knob
        // wherever it sits.
        drawStringCenteredShadow(mc.font, displayString, xPosition + xBar + width / 3, yPosition + (this.height - 8) / 2, textColor);
    }

}

/*
 * A clickable rectangular button with a text label and three textures picked by state: disabled,
 * default or hovered. drawButton tests whether the mouse is inside the rectangle, gets the state
 * from getButtonState, picks the texture and text colour from that state, and draws the label
 * centred. mouseClicked uses the same half-open bounds but also requires enabled. The fluent
 * setters return this so they can be chained after construction, and the GuiElement accessors read
 * and write the same public fields that drawing uses.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.util.helper.Listener;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class ButtonElement extends Gui implements GuiElement {
    
    /**
     * State codes from getButtonState. For a code other than these, the texture switch in
     * drawButton falls back to the default texture and the colour switch falls back to the hovered
     * colour.
     */
    public static final int STATE_DISABLED = 0;
    public static final int STATE_DEFAULT = 1;
    public static final int STATE_HOVERED = 2;
    
    public int width;
    public int height;
    public int xPosition;
    public int yPosition;
    public String displayString;

    /**
     * Filled from TextureRegistry by setDefaultTextures during construction; setTextures can
     * replace any of them later.
     */
    public IconCoordinate defaultTexture;
    public IconCoordinate hoveredTexture;
    public IconCoordinate disabledTexture;

    public int id;
    public boolean enabled;
    public boolean visible;
    /**
     * Starts true and is cleared by mute.
     */
    public boolean playSound = true;

    public Listener<ButtonElement> listener;

    /**
     * Uses the standard size of 200 by 20.
     */
    public ButtonElement(int id, int xPosition, int yPosition, String text) {
        this(id, xPosition, yPosition, 200, 20, text);
    }

    public ButtonElement(int id, int xPosition, int yPosition, int width, int height, String text) {
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
        this.displayString = text;
        // This runs inside the constructor, so an override in a subclass runs before that
        // subclass's own field initialisers.
        this.setDefaultTextures();
    }

    protected void setDefaultTextures() {
        this.defaultTexture = TextureRegistry.getTexture("minecraft:gui/widgets/button/button");
        this.hoveredTexture = TextureRegistry.getTexture("minecraft:gui/widgets/button/button_highlighted");
        this.disabledTexture = TextureRegistry.getTexture("minecraft:gui/widgets/button/button_disabled");
    }

    /**
     * A null argument keeps the texture already set, so setTextures(null, path, null) changes only
     * the hover texture.
     */
    public ButtonElement setTextures(@Nullable String defaultTexture, @Nullable String hoveredTexture, @Nullable String disabledTexture) {
        if (defaultTexture != null) {
            this.defaultTexture = TextureRegistry.getTexture(defaultTexture);
        }
        if (hoveredTexture != null) {
            this.hoveredTexture = TextureRegistry.getTexture(hoveredTexture);
        }
        if (disabledTexture != null) {
            this.disabledTexture = TextureRegistry.getTexture(disabledTexture);
        }
        return this;
    }

    /**
     * Disabled takes priority over hovered, so a disabled button under the mouse still reports
     * STATE_DISABLED.
     */
    protected int getButtonState(boolean hovered) {
        int state = STATE_DEFAULT;
        if (!this.enabled) {
            state = STATE_DISABLED;
        } else if (hovered) {
            state = STATE_HOVERED;
        }
        return state;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        // The bounds are half-open: with xPosition 10 and width 200, x from 10 to 209 counts as
        // over the button and x 210 does not.
        boolean mouseOver = mouseX >= this.xPosition && mouseY >= this.yPosition
                && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
        int state = getButtonState(mouseOver);
        // Requests a hand cursor only when the button can be clicked; visible is already known to
        // be true after the early return.
        if(mouseOver && this.visible && this.enabled) {
            mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
        // Resets the colour to opaque white so a tint left by earlier drawing does not colour the
        // texture.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        IconCoordinate tex;
        switch (state) {
            case STATE_DISABLED:
                tex = this.disabledTexture;
                break;
            case STATE_HOVERED:
                tex = this.hoveredTexture;
                break;
            default:
                tex = this.defaultTexture;
                break;
        }
        drawGuiIcon(this.xPosition, this.yPosition, this.width, this.height, tex);
        // An empty hook here, called each frame the visible button is drawn, so a subclass can
        // update itself from the mouse position.
        this.mouseDragged(mc, mouseX, mouseY);
        int textColor;
        switch (state) {
            case STATE_DISABLED:
                textColor = 0xA0A0A0;
                break;
            case STATE_DEFAULT:
                textColor = 0xE0E0E0;
                break;
            default:
                textColor = 0xFFFFA0;
                break;
        }
        // The offset (height - 8) / 2 centres an 8-pixel line of text; for the default height of
        // 20 the text starts 6 pixels below the top.
        this.drawStringCenteredShadow(mc.font, this.displayString, this.xPosition + this.width / 2,
                this.yPosition + (this.height - 8) / 2, textColor);
    }

    /**
     * Uses the same half-open test as drawButton but ignores both enabled and visible.
     */
    public boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width
                && mouseY < this.yPosition + this.height;
    }

    public void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    /**
     * Returns true only for an enabled button with the point inside its bounds; visible is not
     * checked here.
     */
    public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
        return this.enabled && mouseX >= this.xPosition
                && mouseY >= this.yPosition && mouseX < this.xPosition + this.width
                && mouseY < this.yPosition + this.height;
    }

    public ButtonElement setListener(Listener<ButtonElement> listener) {
        this.listener = listener;
        return this;
    }

    public ButtonElement mute() {
        this.playSound = false;
        return this;
    }

    public ButtonElement hide() {
        this.visible = false;
        return this;
    }

    /**
     * These accessors write the fields drawButton reads, so a change shows on the next draw.
     */
    @Override
    public void setX(int x) {
        this.xPosition = x;
    }

    @Override
    public void setY(int y) {
        this.yPosition = y;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getX() {
        return this.xPosition;
    }

    @Override
    public int getY() {
        return this.yPosition;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

}

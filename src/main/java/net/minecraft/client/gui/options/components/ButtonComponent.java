/*
 * Base for one option row, 24 pixels high, laid out from the row width on every call. The control
 * sits SPACING pixels left of the reset button at the right edge, and the label fills what
 * remains. A press inside the control starts a press, and moves and the release are forwarded only
 * while that press lasts, all with coordinates relative to the control. A left click on an enabled
 * reset button calls resetValue. Subclasses supply the click handler, reset and default check; the
 * drag, release and render hooks do nothing by default.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

/**
 * One options row: the translated label on the left, a control of BUTTON_WIDTH by BUTTON_HEIGHT
 * on the right and a reset button at the far right, enabled while the value is not the default.
 * Mouse positions handed to the button methods are relative to the control's top-left corner.
 */
public abstract class ButtonComponent implements OptionsComponent {
    private static final int HEIGHT = 24;
    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int RESET_WIDTH = 20;
    private static final int SPACING = 2;

    protected final Minecraft mc = Minecraft.getMinecraft();
    protected final String translationKey;
    private final ButtonElement resetButton;
    /**
     * Set by a press on the control and cleared on release, so drags that leave the control still
     * reach buttonDragged.
     */
    private boolean pressed = false;
    private TooltipElement tooltip;

    public ButtonComponent(String translationKey) {
        this.translationKey = translationKey;
        this.resetButton = new ButtonElement(0, 0, 0, RESET_WIDTH, BUTTON_HEIGHT, "\u21ba");
    }

    protected abstract void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY);

    protected void buttonDragged(int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
    }

    protected void buttonReleased(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
    }

    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
    }

    public abstract void resetValue();

    public abstract boolean isDefault();

    private static int getButtonX(int width) {
        // A 300-pixel row puts the control at 300 - 20 - 2 - 150 = 128.
        return width - RESET_WIDTH - SPACING - BUTTON_WIDTH;
    }

    private static int getButtonY() {
        // (24 - 20) / 2 = 2 pixels above and below the control.
        return (HEIGHT - BUTTON_HEIGHT) / 2;
    }

    private static boolean inside(int mx, int my, int x, int y, int width, int height) {
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        boolean hovered = inside(relativeMouseX, relativeMouseY, 0, 0, width, HEIGHT);
        int buttonX = getButtonX(width);
        int buttonY = getButtonY();
        // The label may use up to buttonX - 4 pixels, leaving a 4-pixel gap before the control;
        // (24 - 8) / 2 = 8 centres it vertically.
        this.mc.font.render(Tessellator.instance, this.fitLabel(buttonX - 4), x, y + (HEIGHT - 8) / 2)
                .setShadow()
                .setColor(hovered ? 0xFFFFA0 : 0xE0E0E0)
                .call();

        this.renderButton(x, y, buttonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT, relativeMouseX, relativeMouseY);

        // The reset button is drawn at absolute coordinates, so the relative mouse position is
        // converted back by adding the row origin.
        this.resetButton.xPosition = x + width - RESET_WIDTH;
        this.resetButton.yPosition = y + buttonY;
        // The reset button is enabled only while the value is not the default.
        this.resetButton.enabled = !this.isDefault();
        this.resetButton.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);

        // While the label is hovered a tooltip shows the option's full name, with its description
        // below when the language has one.
        if (inside(relativeMouseX, relativeMouseY, 0, 0, buttonX, HEIGHT)) {
            I18n i18n = I18n.getInstance();
            String text = i18n.translateKey(this.translationKey);
            String descriptionKey = this.translationKey + ".description";
            String description = i18n.translateKey(descriptionKey);
            // A translation equal to the key itself is treated as no description.
            if (!description.equals(descriptionKey)) {
                text += "\n" + description;
            }
            // The tooltip is created on the first hover and then reused.
            if (this.tooltip == null) {
                this.tooltip = new TooltipElement(this.mc);
            }
            this.tooltip.render(text, x + relativeMouseX, y + relativeMouseY, 8, -8);
        }
    }

    /**
     * The translated label, cut and ended with "..." when it is wider than maxWidth.
     */
    private String fitLabel(int maxWidth) {
        String label = I18n.getInstance().translateKey(this.translationKey);
        if (this.mc.font.stringWidth(label) <= maxWidth) {
            return label;
        }
        String ellipsis = "...";
        int end = label.length();
        // Drops one character at a time until the label plus "..." fits; if nothing fits, only
        // "..." remains.
        while (end > 0 && this.mc.font.stringWidth(label.substring(0, end) + ellipsis) > maxWidth) {
            end--;
        }
        return label.substring(0, end) + ellipsis;
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        int buttonX = getButtonX(width);
        int buttonY = getButtonY();
        // Any mouse button starts a press on the control, but reset needs the left button (0).
        if (inside(relativeMouseX, relativeMouseY, buttonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            this.pressed = true;
            // The mouse position is shifted into control space; relativeMouseX 140 with buttonX
            // 128 gives 12.
            this.buttonClicked(mouseButton, x, y, BUTTON_WIDTH, BUTTON_HEIGHT, relativeMouseX - buttonX, relativeMouseY - buttonY);
        } else if (mouseButton == 0 && inside(relativeMouseX, relativeMouseY, width - RESET_WIDTH, buttonY, RESET_WIDTH, BUTTON_HEIGHT) && !this.isDefault()) {
            this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
            this.resetValue();
        }
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.pressed) {
            int buttonX = getButtonX(width);
            int buttonY = getButtonY();
            this.buttonDragged(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, relativeMouseX - buttonX, relativeMouseY - buttonY);
        }
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.pressed) {
            // The flag is cleared before the callback, so the release is delivered once.
            this.pressed = false;
            int buttonX = getButtonX(width);
            int buttonY = getButtonY();
            this.buttonReleased(mouseButton, x, y, BUTTON_WIDTH, BUTTON_HEIGHT, relativeMouseX - buttonX, relativeMouseY - buttonY);
        }
    }

    @Override
    public void onKeyPress(int keyCode, char character) {
    }

    @Override
    public boolean matchesSearchTerm(String term) {
        // A case-insensitive match on either the translated label or the raw key.
        String lower = term.toLowerCase();
        return I18n.getInstance().translateKey(this.translationKey).toLowerCase().contains(lower)
                || this.translationKey.toLowerCase().contains(lower);
    }
}

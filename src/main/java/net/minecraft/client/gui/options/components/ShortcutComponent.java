/*
 * Draws a button centred in a fixed 24-pixel row, no wider than 200, and runs the given action
 * when the button is left-clicked. render and onMouseClick each work out the same layout from the
 * width they are passed, so the two must be changed together. The caption is translated again on
 * every render and every search, so a language switch shows without rebuilding the row. Mouse
 * moves, releases and key presses are ignored.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

/**
 * A row holding one wide button that runs an action when clicked, e.g. opening a screen or a
 * folder.
 */
public class ShortcutComponent implements OptionsComponent {
    private static final int HEIGHT = 24;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;

    protected final Minecraft mc = Minecraft.getMinecraft();
    protected final ButtonElement button;
    private final String translationKey;
    private final Runnable action;

    public ShortcutComponent(String translationKey, Runnable action) {
        this.translationKey = translationKey;
        this.action = action;
        this.button = new ButtonElement(0, 0, 0, BUTTON_WIDTH, BUTTON_HEIGHT, "");
    }

    /**
     * A narrow row shrinks the button to the row's width: a width of 150 gives 150, and a width of
     * 300 gives 200.
     */
    private static int getButtonWidth(int width) {
        return Math.min(width, BUTTON_WIDTH);
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        int buttonWidth = getButtonWidth(width);
        this.button.displayString = I18n.getInstance().translateKey(this.translationKey);
        this.button.width = buttonWidth;
        this.button.height = BUTTON_HEIGHT;
        // Centres the button across the row, so a width of 300 puts it at x + 50. The vertical
        // offset is (24 - 20) / 2 = 2.
        this.button.xPosition = x + (width - buttonWidth) / 2;
        this.button.yPosition = y + (HEIGHT - BUTTON_HEIGHT) / 2;
        this.button.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        // Only the left button can trigger the action. A disabled button ignores the click without
        // playing a sound.
        if (mouseButton != 0 || !this.button.enabled) {
            return;
        }
        int buttonWidth = getButtonWidth(width);
        // Uses the same offsets as render, but measured from the row's top-left corner, because
        // the mouse coordinates are relative to it. With a width of 300, clicks hit for
        // relativeMouseX 50 to 249 and relativeMouseY 2 to 21.
        int buttonX = (width - buttonWidth) / 2;
        int buttonY = (HEIGHT - BUTTON_HEIGHT) / 2;
        if (relativeMouseX >= buttonX && relativeMouseX < buttonX + buttonWidth
                && relativeMouseY >= buttonY && relativeMouseY < buttonY + BUTTON_HEIGHT) {
            this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
            this.action.run();
        }
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
    }

    @Override
    public void onKeyPress(int keyCode, char character) {
    }

    @Override
    public boolean matchesSearchTerm(String term) {
        // Matches the term anywhere in the translated caption, ignoring case, rather than in the
        // key; an empty term matches every row.
        String lower = term.toLowerCase();
        return I18n.getInstance().translateKey(this.translationKey).toLowerCase().contains(lower);
    }
}

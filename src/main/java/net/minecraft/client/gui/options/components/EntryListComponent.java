/*
 * Options component that draws one ROW_HEIGHT row per entry from getEntries: the name at the left,
 * then square buttons right-aligned, labelled by getButtonLabels. A single ButtonElement is
 * relabelled and moved to draw every button. A click is mapped to a row by its y position, then to
 * a button index by its x position. Hits go to buttonPressed, and other clicks in the row go to
 * rowClicked. Entries are fetched again on each call.
 */
package net.minecraft.client.gui.options.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.sound.SoundCategory;

/**
 * A list of rows, one per entry, each with its name and a few small buttons at the right. The
 * entries are read again on every call, so the list follows the state it shows.
 */
public abstract class EntryListComponent<T> implements OptionsComponent {
    private static final int ROW_HEIGHT = 22;
    private static final int BUTTON_SIZE = 20;

    protected final Minecraft mc = Minecraft.getMinecraft();
    /**
     * Used only for drawing; button hits are worked out from coordinates in onMouseClick.
     */
    private final ButtonElement rowButton = new ButtonElement(0, 0, 0, BUTTON_SIZE, BUTTON_SIZE, "");

    protected abstract List<T> getEntries();

    protected abstract String getEntryName(T entry);

    /**
     * Labels of the buttons shown at the right of the entry's row, left to right.
     */
    protected abstract String[] getButtonLabels(T entry);

    protected abstract void buttonPressed(T entry, int buttonIndex);

    /**
     * Called for a click on the row outside its buttons.
     */
    protected void rowClicked(T entry) {
    }

    protected boolean isHighlighted(T entry) {
        return false;
    }

    @Override
    public int getHeight() {
        // At least one row high even when the list is empty; three entries give 66 pixels.
        return Math.max(1, this.getEntries().size()) * ROW_HEIGHT;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        List<T> entries = this.getEntries();
        for (int row = 0; row < entries.size(); row++) {
            T entry = entries.get(row);
            int rowY = y + row * ROW_HEIGHT;
            boolean hovered = relativeMouseX >= 0 && relativeMouseX < width && relativeMouseY >= row * ROW_HEIGHT && relativeMouseY < (row + 1) * ROW_HEIGHT;
            // White for highlighted entries, then yellow on hover, otherwise grey.
            int color = this.isHighlighted(entry) ? 0xFFFFFF : hovered ? 0xFFFFA0 : 0xA0A0A0;
            this.mc.font.render(Tessellator.instance, this.getEntryName(entry), x + 4, rowY + (ROW_HEIGHT - 8) / 2)
                    .setShadow().setColor(color).call();
            String[] labels = this.getButtonLabels(entry);
            for (int i = 0; i < labels.length; i++) {
                this.rowButton.displayString = labels[i];
                // The last button ends at the right edge; with 2 labels and a width of 200, the
                // buttons start at x + 160 and x + 180.
                this.rowButton.xPosition = x + width - (labels.length - i) * BUTTON_SIZE;
                this.rowButton.yPosition = rowY + (ROW_HEIGHT - BUTTON_SIZE) / 2;
                this.rowButton.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
            }
        }
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        // Only left clicks inside the width and at or below the top are handled.
        if (mouseButton != 0 || relativeMouseX < 0 || relativeMouseX >= width || relativeMouseY < 0) {
            return;
        }
        List<T> entries = this.getEntries();
        // Integer division, so relativeMouseY 45 falls in row 2; rows past the last entry are
        // ignored.
        int row = relativeMouseY / ROW_HEIGHT;
        if (row >= entries.size()) {
            return;
        }
        T entry = entries.get(row);
        String[] labels = this.getButtonLabels(entry);
        int buttonsLeft = width - labels.length * BUTTON_SIZE;
        int inRowY = relativeMouseY - row * ROW_HEIGHT;
        // The click sound plays for any click on an entry's row, button or not.
        this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
        // The button band is 20 pixels high and centred, covering inRowY 1 to 20.
        if (relativeMouseX >= buttonsLeft && inRowY >= (ROW_HEIGHT - BUTTON_SIZE) / 2 && inRowY < (ROW_HEIGHT + BUTTON_SIZE) / 2) {
            // With width 200 and 2 buttons, buttonsLeft is 160, so relativeMouseX 185 gives index
            // (185 - 160) / 20 = 1.
            this.buttonPressed(entry, (relativeMouseX - buttonsLeft) / BUTTON_SIZE);
        } else {
            this.rowClicked(entry);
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
        // True when any entry name contains the term, ignoring case; an empty list never matches.
        String lower = term.toLowerCase();
        for (T entry : this.getEntries()) {
            if (this.getEntryName(entry).toLowerCase().contains(lower)) {
                return true;
            }
        }
        return false;
    }
}

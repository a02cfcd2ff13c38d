/*
 * A screen opened from a parent screen, to which Done (id 0) returns. Rendering draws the title,
 * the current font's key, every character from space to tilde in 12 by 11 cells centred across the
 * screen, and a sample line below the last row.
 */
package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;

/**
 * Draws the printable characters of the current font as a table of sixteen columns, with a
 * sample line below, so a change of the font option shows in it.
 */
public class ScreenFontTest extends Screen {
    private static final char FIRST_CHAR = ' ';
    private static final char LAST_CHAR = '~';
    private static final int COLUMNS = 16;
    private static final int CELL_WIDTH = 12;
    private static final int CELL_HEIGHT = 11;

    public ScreenFontTest(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height - 28, I18n.getInstance().translateKey("gui.font_test.button.done")));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            this.mc.displayScreen(getParentScreen());
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        I18n i18n = I18n.getInstance();
        renderBackground();
        drawStringCenteredShadow(this.fontRenderer, i18n.translateKey("gui.font_test.label.title"), this.width / 2, 8, 0xFFFFFF);
        drawStringCenteredShadow(this.fontRenderer, i18n.translateKeyAndFormat("gui.font_test.label.font", this.fontRenderer.getFont().getKey()), this.width / 2, 20, 0xA0A0A0);
        // The grid is 16 × 12 = 192 wide, so it starts 96 units left of the centre.
        int left = this.width / 2 - COLUMNS * CELL_WIDTH / 2;
        int top = 36;
        for (char c = FIRST_CHAR; c <= LAST_CHAR; c++) {
            int cell = c - FIRST_CHAR;
            // 'A' is cell 33: column 1 and row 2, at left + 12 and 36 + 22.
            int x = left + (cell % COLUMNS) * CELL_WIDTH;
            int y = top + (cell / COLUMNS) * CELL_HEIGHT;
            // Each character is centred in its cell.
            drawStringCenteredShadow(this.fontRenderer, String.valueOf(c), x + CELL_WIDTH / 2, y, 0xFFFFFF);
        }
        // '~' minus ' ' is 94, so 94 / 16 + 1 = 6 rows, and the sample sits at 36 + 66 + 8 = 110.
        int rows = (LAST_CHAR - FIRST_CHAR) / COLUMNS + 1;
        drawStringCenteredShadow(this.fontRenderer, i18n.translateKey("gui.font_test.label.sample"), this.width / 2, top + rows * CELL_HEIGHT + 8, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }
}

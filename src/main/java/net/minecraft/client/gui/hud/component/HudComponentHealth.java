/*
 * A movable HUD piece 82 by 14 pixels: the health number sits on the top rows and the bar below
 * it. render draws the player's live health, while renderPreview draws a full bar of 20 for the
 * layout editor. Both positions come from the given layout and share draw.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.render.tessellator.Tessellator;

/**
 * The player's health as a number over a bar, one bar cell per health point up to twenty.
 */
public class HudComponentHealth extends HudComponentMovable {
    private static final int CELLS = 20;
    private static final int CELL_WIDTH = 4;

    public HudComponentHealth(String key, Layout layout) {
        // 20 cells of 4 pixels plus a one-pixel border on each side gives 82.
        super(key, CELLS * CELL_WIDTH + 2, 14, layout);
    }

    @Override
    public boolean isEnabled(Minecraft mc) {
        return true;
    }

    @Override
    public boolean isVisible(Minecraft mc) {
        return mc.thePlayer != null;
    }

    @Override
    public void render(Minecraft mc, HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
        int x = this.layout.getComponentX(mc, this, xSizeScreen);
        int y = this.layout.getComponentY(mc, this, ySizeScreen);
        // It dereferences thePlayer, so it relies on being called only when isVisible holds.
        this.draw(mc, hud, x, y, (int) mc.thePlayer.getHealth());
    }

    @Override
    public void renderPreview(Minecraft mc, Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
        this.draw(mc, gui, layout.getComponentX(mc, this, xSizeScreen), layout.getComponentY(mc, this, ySizeScreen), CELLS);
    }

    private void draw(Minecraft mc, Gui gui, int x, int y, int health) {
        // Only the cell count is clamped: health 25 fills 20 cells and -3 fills none, while the
        // number printed is the raw value.
        int filled = Math.max(0, Math.min(CELLS, health));
        gui.drawRect(x, y + 9, x + this.xSize, y + this.ySize, 0x80000000);
        for (int i = 0; i < filled; i++) {
            // Cell i runs from x + 1 + 4i to x + 4i + 4, three pixels wide, leaving a one-pixel
            // gap; e.g. i = 0 covers x + 1 to x + 4.
            gui.drawRect(x + 1 + i * CELL_WIDTH, y + 10, x + (i + 1) * CELL_WIDTH, y + this.ySize - 1, 0xFFD02020);
        }
        mc.font.render(Tessellator.instance, String.valueOf(health), x + 1, y).setShadow().setColor(0xFFFFFF).call();
    }
}

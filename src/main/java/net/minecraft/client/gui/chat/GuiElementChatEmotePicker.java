package net.minecraft.client.gui.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.net.ChatEmotes;

/**
 * A grid of the chat emotes, xCells wide and yCells tall, scrolled by whole rows. Clicking a cell
 * returns its emote character.
 */
public class GuiElementChatEmotePicker extends Gui {
    private static final int CELL_SIZE = 12;
    private final Minecraft mc;
    private final int xCells;
    private final int yCells;
    private int scrollRows = 0;

    public GuiElementChatEmotePicker(Minecraft mc, Screen parent, int xCells, int yCells) {
        this.mc = mc;
        this.xCells = xCells;
        this.yCells = yCells;
    }

    private List<Character> getEmotes() {
        return new ArrayList<>(ChatEmotes.getEmotes().values());
    }

    private int maxScrollRows() {
        int rows = (getEmotes().size() + this.xCells - 1) / this.xCells;
        return Math.max(0, rows - this.yCells);
    }

    public int getWidth() {
        return this.xCells * CELL_SIZE;
    }

    public int getHeight() {
        return this.yCells * CELL_SIZE;
    }

    /**
     * Scrolls one row toward the end for a positive amount and toward the start for a negative
     * one.
     */
    public void scrollOffset(int amount) {
        this.scrollRows = Math.max(0, Math.min(this.scrollRows + Integer.signum(amount), maxScrollRows()));
    }

    public void draw(int x, int y, int mx, int my) {
        List<Character> emotes = getEmotes();
        drawRect(x, y, x + getWidth(), y + getHeight(), 0x80000000);
        for (int row = 0; row < this.yCells; row++) {
            for (int col = 0; col < this.xCells; col++) {
                int index = (row + this.scrollRows) * this.xCells + col;
                if (index >= emotes.size()) {
                    return;
                }
                int cx = x + col * CELL_SIZE;
                int cy = y + row * CELL_SIZE;
                boolean hovered = mx >= cx && mx < cx + CELL_SIZE && my >= cy && my < cy + CELL_SIZE;
                if (hovered) {
                    drawRect(cx, cy, cx + CELL_SIZE, cy + CELL_SIZE, 0x80FFFFFF);
                }
                drawStringCenteredShadow(this.mc.font, String.valueOf(emotes.get(index)), cx + CELL_SIZE / 2, cy + 2,
                        hovered ? 0xFFFFA0 : 0xE0E0E0);
            }
        }
    }

    /**
     * The emote in the cell at the position relative to the picker's top-left, or null.
     */
    public Character click(int x, int y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return null;
        }
        int index = (y / CELL_SIZE + this.scrollRows) * this.xCells + x / CELL_SIZE;
        List<Character> emotes = getEmotes();
        return index < emotes.size() ? emotes.get(index) : null;
    }
}

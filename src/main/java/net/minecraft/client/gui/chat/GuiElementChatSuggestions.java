package net.minecraft.client.gui.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.core.net.command.TextFormatting;

import org.lwjgl.input.Keyboard;

/**
 * Completes chat commands from the commands the player sent before: every earlier message that
 * starts with "/" and with the typed text is a suggestion, newest first. Tab selects the first
 * one, and Tab again or a click puts the selected suggestion into the editor; Up and Down (through the chat screen) move the selection.
 * The list is drawn at the position the suppliers give, growing up from a bottom anchor or down
 * from a top one.
 */
public class GuiElementChatSuggestions extends Gui {
    public interface PositionSupplier {
        int get(Screen parent, GuiElementChatSuggestions child, Minecraft minecraft, boolean followParameters);
    }

    private static final int LINE_HEIGHT = 12;
    private static final int MAX_SHOWN = 10;

    private final Minecraft mc;
    private final TextFieldEditor editor;
    private final Screen parent;
    private final PositionSupplier xSupplier;
    private final PositionSupplier ySupplier;
    private final ComponentAnchor anchor;
    private final List<String> suggestions = new ArrayList<>();
    private int commandIndex = -1;
    private int scroll = 0;
    public boolean hidden = false;

    public GuiElementChatSuggestions(Minecraft mc, TextFieldEditor editor, Screen parent, PositionSupplier xSupplier, PositionSupplier ySupplier, ComponentAnchor anchor) {
        this.mc = mc;
        this.editor = editor;
        this.parent = parent;
        this.xSupplier = xSupplier;
        this.ySupplier = ySupplier;
        this.anchor = anchor;
    }

    /**
     * Rebuilds the suggestions from the typed text and clears the selection.
     */
    public void updateSuggestions() {
        this.suggestions.clear();
        this.commandIndex = -1;
        this.scroll = 0;
        String text = this.editor.getText();
        if (!text.startsWith("/") || this.mc.thePlayer == null) {
            return;
        }
        List<String> history = this.mc.thePlayer.messageHistory;
        Set<String> found = new LinkedHashSet<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            String message = history.get(i);
            if (message.startsWith("/") && message.startsWith(text) && !message.equals(text)) {
                found.add(message);
            }
        }
        this.suggestions.addAll(found);
    }

    public void keyTyped(char eventCharacter, int eventKey) {
        if (this.hidden) {
            return;
        }
        if (eventKey == Keyboard.KEY_TAB) {
            if (this.suggestions.isEmpty()) {
                return;
            }
            // The first Tab selects the first suggestion; a Tab with one selected puts it in.
            if (this.commandIndex == -1) {
                this.commandIndex = 0;
            } else {
                applySelected();
            }
        } else if (eventKey != Keyboard.KEY_UP && eventKey != Keyboard.KEY_DOWN) {
            updateSuggestions();
        }
    }

    private void applySelected() {
        String chosen = this.suggestions.get(this.commandIndex);
        this.editor.setText(chosen);
        this.editor.setCursor(chosen.length());
        updateSuggestions();
    }

    /**
     * Scrolls the shown window of a long list with the mouse wheel.
     */
    public void updateScreen(int dWheel) {
        if (this.hidden || dWheel == 0) {
            return;
        }
        int maxScroll = Math.max(0, this.suggestions.size() - MAX_SHOWN);
        this.scroll = Math.max(0, Math.min(this.scroll - Integer.signum(dWheel), maxScroll));
    }

    /**
     * The selected suggestion's index, or -1 when none is selected.
     */
    public int getCommandIndex() {
        return this.commandIndex;
    }

    public void cycleThroughSuggestions() {
        cycleThroughSuggestions(1);
    }

    /**
     * Moves the selection by the amount, wrapping around the list.
     */
    public void cycleThroughSuggestions(int amount) {
        if (this.suggestions.isEmpty()) {
            this.commandIndex = -1;
            return;
        }
        int size = this.suggestions.size();
        int start = this.commandIndex == -1 ? (amount > 0 ? -1 : 0) : this.commandIndex;
        this.commandIndex = ((start + amount) % size + size) % size;
        if (this.commandIndex < this.scroll) {
            this.scroll = this.commandIndex;
        } else if (this.commandIndex >= this.scroll + MAX_SHOWN) {
            this.scroll = this.commandIndex - MAX_SHOWN + 1;
        }
    }

    /**
     * Pixel offset, from the start of the typed text, where the untyped rest of a suggestion
     * begins.
     */
    public int getDefaultParameterPosition() {
        return this.mc.font.stringWidth(this.editor.getText()) + 2;
    }

    /**
     * The part of the selected (or else the first) suggestion that has not been typed yet, in
     * grey; empty when there is none.
     */
    public String getSuggestionPreview() {
        if (this.hidden || this.suggestions.isEmpty()) {
            return "";
        }
        String suggestion = this.suggestions.get(this.commandIndex == -1 ? 0 : this.commandIndex);
        String text = this.editor.getText();
        if (!suggestion.startsWith(text)) {
            return "";
        }
        return TextFormatting.GRAY + suggestion.substring(text.length());
    }

    /**
     * Colours the command word of a message that starts with "/"; other text is returned as it is.
     */
    public String colorCodeText(String text, boolean isCommandLine) {
        if (!isCommandLine || !text.startsWith("/")) {
            return text;
        }
        int space = text.indexOf(' ');
        if (space < 0) {
            return TextFormatting.YELLOW + text;
        }
        return TextFormatting.YELLOW + text.substring(0, space) + TextFormatting.WHITE + text.substring(space);
    }

    private boolean followParameters() {
        return this.editor.getText().contains(" ");
    }

    private int boxX() {
        return this.xSupplier.get(this.parent, this, this.mc, followParameters());
    }

    private int boxTop(int shown) {
        int y = this.ySupplier.get(this.parent, this, this.mc, followParameters());
        if (this.anchor == ComponentAnchor.TOP_LEFT) {
            return y;
        }
        return y - shown * LINE_HEIGHT;
    }

    private int boxWidth() {
        int width = 0;
        for (String s : this.suggestions) {
            width = Math.max(width, this.mc.font.stringWidth(s));
        }
        return width + 4;
    }

    public void drawScreen() {
        if (this.hidden || this.suggestions.isEmpty()) {
            return;
        }
        int shown = Math.min(MAX_SHOWN, this.suggestions.size() - this.scroll);
        int x = boxX();
        int top = boxTop(shown);
        int width = boxWidth();
        drawRect(x, top, x + width, top + shown * LINE_HEIGHT, 0xD0000000);
        for (int i = 0; i < shown; i++) {
            int index = this.scroll + i;
            int color = index == this.commandIndex ? 0xFFFF00 : 0xAAAAAA;
            drawStringShadow(this.mc.font, this.suggestions.get(index), x + 2, top + i * LINE_HEIGHT + 2, color);
        }
    }

    public void mouseClicked(int mx, int my, int buttonNum) {
        if (this.hidden || this.suggestions.isEmpty() || buttonNum != 0) {
            return;
        }
        int shown = Math.min(MAX_SHOWN, this.suggestions.size() - this.scroll);
        int x = boxX();
        int top = boxTop(shown);
        if (mx >= x && mx < x + boxWidth() && my >= top && my < top + shown * LINE_HEIGHT) {
            this.commandIndex = this.scroll + (my - top) / LINE_HEIGHT;
            applySelected();
        }
    }
}

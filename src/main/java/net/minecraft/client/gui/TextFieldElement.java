/*
 * Holds the text, a selection anchor and a horizontal scroll offset, while TextFieldEditor,
 * created with this field as its ITextField, holds the cursor and handles the key events passed to
 * handleInput. textboxKeyTyped sorts each key: Tab, Control+A and unshifted arrows over a
 * selection are dealt with here. Movement, deletion and typed characters go to the editor, and the
 * selection anchor is set, kept or dropped around that call. A change in the text, found by
 * comparing it with its value before the key, fires the change listener. drawTextBox recalculates
 * scrollOffset from the cursor before drawing, and the cursor blinks with cursorCounter, which
 * advances only through updateCursorCounter.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.input.InputType;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.window.CursorShape;

import org.lwjgl.input.Keyboard;

/**
 * A single-line editable text field. Keys reach it through textboxKeyTyped while it is focused; a
 * click inside focuses it and places the cursor, a click outside unfocuses it. Shift with the
 * arrow keys, Home or End selects, Control+A selects everything, and typing or deleting replaces
 * the selection. Tab asks the parent screen to select its next field. In controller mode a click
 * opens the on-screen keyboard on this field. An empty field shows its placeholder.
 */
public class TextFieldElement extends ButtonElement implements ITextField {
    public interface ITextChangeListener {
        void textChanged(TextFieldElement textField);
    }

    /**
     * Receives selectNextField on Tab and is passed to the on-screen keyboard.
     */
    public Screen parent;
    private final FontRenderer fontRenderer;
    private final TextFieldEditor editor;
    /**
     * Never null: both the constructor and setText replace null with an empty string.
     */
    private String text;
    private String placeholder;
    /**
     * setText truncates longer text to this many characters.
     */
    private int maxStringLength = 32;
    /**
     * Ticks since focus was gained; drawTextBox uses it for a blink of 6 ticks on and 6 off.
     */
    private int cursorCounter;
    /**
     * The other end of the selection, or -1 when nothing is selected.
     */
    private int selectionEnd = -1;
    /**
     * Index of the first character shown, so the cursor stays inside the box.
     */
    private int scrollOffset;
    public boolean isFocused = false;
    public boolean isEnabled = true;
    public boolean drawBackground = true;
    private ITextChangeListener textChangeListener;

    public TextFieldElement(Screen parent, FontRenderer fontRenderer, int x, int y, int width, int height, String text, String placeholder) {
        // Button id 0 with an empty label; drawButton is overridden to draw the text box instead.
        super(0, x, y, width, height, "");
        this.parent = parent;
        this.fontRenderer = fontRenderer;
        this.text = text == null ? "" : text;
        this.placeholder = placeholder == null ? "" : placeholder;
        // Assigned last in the constructor; setText checks for null, so if it is reached before
        // this line it skips the cursor update.
        this.editor = new TextFieldEditor(this);
    }

    @Override
    public void setText(String text) {
        if (text == null) text = "";
        // With the default limit, text of 40 characters is cut to its first 32.
        if (text.length() > this.maxStringLength) {
            text = text.substring(0, this.maxStringLength);
        }
        this.text = text;
        if (this.editor != null) {
            // Replacing the text puts the cursor at its end and clears the selection.
            this.editor.setCursor(text.length());
        }
        this.selectionEnd = -1;
        // Only clamped here; updateScroll sets the final offset from the cursor on the next draw.
        this.scrollOffset = Math.min(this.scrollOffset, text.length());
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int maxLength() {
        return this.maxStringLength;
    }

    public void setMaxStringLength(int maxStringLength) {
        this.maxStringLength = maxStringLength;
        // Lowering the limit truncates the text through setText, which also moves the cursor to
        // the end; raising it leaves the text unchanged.
        if (this.text.length() > maxStringLength) {
            setText(this.text.substring(0, maxStringLength));
        }
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
    }

    public void setTextChangeListener(ITextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setFocused(boolean focused) {
        // Resetting the counter when focus is gained makes the cursor visible at once, since 0 / 6
        // is even.
        if (focused && !this.isFocused) {
            this.cursorCounter = 0;
        }
        this.isFocused = focused;
    }

    private boolean hasSelection() {
        // The anchor must lie inside the text and differ from the cursor; an anchor equal to the
        // cursor counts as no selection.
        return this.selectionEnd >= 0 && this.selectionEnd <= this.text.length() && this.selectionEnd != this.editor.getCursor();
    }

    private void deleteSelection() {
        // For "abcdefg" with the cursor at 2 and the anchor at 5, the result is "abfg" with the
        // cursor at 2.
        int start = Math.min(this.editor.getCursor(), this.selectionEnd);
        int end = Math.min(Math.max(this.editor.getCursor(), this.selectionEnd), this.text.length());
        this.text = this.text.substring(0, start) + this.text.substring(end);
        this.editor.setCursor(start);
        this.selectionEnd = -1;
    }

    public void updateCursorCounter() {
        this.cursorCounter++;
    }

    private void notifyChanged() {
        if (this.textChangeListener != null) {
            this.textChangeListener.textChanged(this);
        }
    }

    /**
     * Handles one key while focused and enabled. Returns whether the key was used.
     */
    public boolean textboxKeyTyped(char eventCharacter, int eventKey) {
        // Returns false when disabled or unfocused, so the caller can use the key elsewhere.
        if (!this.isEnabled || !this.isFocused) {
            return false;
        }
        // Kept to compare against after the key, so the listener fires only on a real change.
        String before = this.text;
        boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        boolean used;
        // Tab is consumed even when there is no parent to pass it to.
        if (eventKey == Keyboard.KEY_TAB) {
            if (this.parent != null) {
                this.parent.selectNextField();
            }
            return true;
        } else if (control && eventKey == Keyboard.KEY_A) {
            // Selects all text by anchoring at 0 and putting the cursor at the end; the text is
            // unchanged, so the listener does not fire.
            this.selectionEnd = 0;
            this.editor.setCursor(this.text.length());
            return true;
        } else if (eventKey == Keyboard.KEY_LEFT || eventKey == Keyboard.KEY_RIGHT || eventKey == Keyboard.KEY_HOME || eventKey == Keyboard.KEY_END) {
            // Control is excluded here, so Control with an arrow goes to the editor and the
            // selection is dropped afterwards.
            if (!shift && hasSelection() && !control && (eventKey == Keyboard.KEY_LEFT || eventKey == Keyboard.KEY_RIGHT)) {
                // Without Shift, an arrow collapses the selection to its matching edge.
                int edge = eventKey == Keyboard.KEY_LEFT
                        ? Math.min(this.editor.getCursor(), this.selectionEnd)
                        : Math.max(this.editor.getCursor(), this.selectionEnd);
                this.editor.setCursor(edge);
                this.selectionEnd = -1;
                return true;
            }
            // Shift anchors the selection at the cursor before it moves; further shifted moves
            // keep the same anchor and extend the selection.
            if (shift && this.selectionEnd < 0) {
                this.selectionEnd = this.editor.getCursor();
            }
            used = this.editor.handleInput(eventKey, eventCharacter);
            if (!shift) {
                this.selectionEnd = -1;
            }
        } else if (eventKey == Keyboard.KEY_BACK || eventKey == Keyboard.KEY_DELETE) {
            // With a selection, Backspace or Delete removes the whole selection instead of one
            // character.
            if (hasSelection()) {
                deleteSelection();
                used = true;
            } else {
                used = this.editor.handleInput(eventKey, eventCharacter);
            }
            this.selectionEnd = -1;
        } else if (eventCharacter != 0 && isCharacterAllowed(eventCharacter)) {
            // A typed character first removes any selection, then goes to the editor, so it
            // replaces the selected text.
            if (hasSelection()) {
                deleteSelection();
            }
            used = this.editor.handleInput(eventKey, eventCharacter);
            this.selectionEnd = -1;
        } else {
            // Other keys are not used and never notify the listener.
            return false;
        }
        if (!this.text.equals(before)) {
            notifyChanged();
        }
        return used;
    }

    private int textX() {
        // With a background the text is inset 4 pixels, and innerWidth shrinks by 8 to match.
        return this.drawBackground ? this.xPosition + 4 : this.xPosition;
    }

    private int innerWidth() {
        return this.drawBackground ? this.width - 8 : this.width;
    }

    /**
     * Focuses the field when the click is inside it, unfocuses it otherwise, and puts the cursor
     * at the clicked character.
     */
    public void mouseClicked(int mx, int my, int buttonNum) {
        // A disabled field never gains focus, so any click on it, or a click outside an enabled
        // field, unfocuses it.
        boolean inside = this.isEnabled && mx >= this.xPosition && mx < this.xPosition + this.width
                && my >= this.yPosition && my < this.yPosition + this.height;
        setFocused(inside);
        // Only the primary button places the cursor.
        if (!inside || buttonNum != 0) {
            return;
        }
        int relative = mx - textX();
        // Measures the visible text, from scrollOffset, one prefix at a time, and places the
        // cursor before the first character whose prefix is wider than the click offset. With
        // prefix widths 6, 12, 18 and an offset of 14, the result is 2. A click past the end
        // leaves the cursor at the end.
        String shown = this.text.substring(Math.min(this.scrollOffset, this.text.length()));
        int pos = shown.length();
        for (int i = 1; i <= shown.length(); i++) {
            if (this.fontRenderer.stringWidth(shown.substring(0, i)) > relative) {
                pos = i - 1;
                break;
            }
        }
        // Turns the position within the visible text back into an index in the full text.
        this.editor.setCursor(this.scrollOffset + pos);
        this.selectionEnd = -1;

        Minecraft mc = Minecraft.getMinecraft();
        // The on-screen keyboard opens when the setting forces it or the input type is controller;
        // it edits through this field's editor, and both callbacks passed to it call
        // notifyChanged.
        if (mc.gameSettings.forceOnscreenKeyboard.value || mc.inputType == InputType.CONTROLLER) {
            mc.displayScreen(new ScreenKeyboard(this.parent, this.editor, null,
                    (chr, key, newText) -> notifyChanged(),
                    newText -> notifyChanged()));
        }
    }

    /**
     * Shows the text cursor shape while the mouse is over an enabled field.
     */
    public void updateCursor(Minecraft mc, int mx, int my) {
        // Sets the I-beam shape on the current screen only while the mouse is over a visible,
        // enabled field.
        if (this.visible && this.isEnabled && mc.currentScreen != null && isHovered(mx, my)) {
            mc.currentScreen.setDesiredCursor(CursorShape.I_BEAM);
        }
    }

    private void updateScroll() {
        int cursor = this.editor.getCursor();
        // After the text gets shorter, the offset is first kept inside the new length.
        if (this.scrollOffset > this.text.length()) {
            this.scrollOffset = this.text.length();
        }
        // A cursor left of the view scrolls the view back to the cursor.
        if (cursor < this.scrollOffset) {
            this.scrollOffset = cursor;
        }
        // A cursor right of the view moves the start forward one character at a time until the
        // text from the start to the cursor fits in innerWidth.
        while (this.scrollOffset < cursor
                && this.fontRenderer.stringWidth(this.text.substring(this.scrollOffset, cursor)) > innerWidth()) {
            this.scrollOffset++;
        }
    }

    private String trimToWidth(String s, int maxWidth) {
        int end = s.length();
        // Removes trailing characters until the string fits, which can leave it empty if even the
        // first character is too wide.
        while (end > 0 && this.fontRenderer.stringWidth(s.substring(0, end)) > maxWidth) {
            end--;
        }
        return s.substring(0, end);
    }

    public void drawTextBox() {
        if (!this.visible) {
            return;
        }
        if (this.drawBackground) {
            // A 1-pixel border, white when focused and grey otherwise, under a black fill.
            drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1,
                    this.isFocused ? 0xFFFFFFFF : 0xFFA0A0A0);
            drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 0xFF000000);
        }
        // Runs before anything below reads scrollOffset, so the cursor, the text and the highlight
        // all use the same view.
        updateScroll();
        int x = textX();
        // Centres the 8-pixel line of text vertically inside the box.
        int y = this.drawBackground ? this.yPosition + (this.height - 8) / 2 : this.yPosition;
        int color = this.isEnabled ? 0xE0E0E0 : 0x707070;

        // The placeholder appears only when the text is empty and is always dim grey, whether the
        // field is enabled or not.
        if (this.text.isEmpty()) {
            if (!this.placeholder.isEmpty()) {
                drawStringShadow(this.fontRenderer, trimToWidth(this.placeholder, innerWidth()), x, y, 0x707070);
            }
        } else {
            String shown = trimToWidth(this.text.substring(this.scrollOffset), innerWidth());
            drawStringShadow(this.fontRenderer, shown, x, y, color);

            if (this.isFocused && hasSelection()) {
                // The selection is clipped to the visible characters, and the translucent blue
                // rectangle is drawn over the text.
                int start = Math.max(Math.min(this.editor.getCursor(), this.selectionEnd), this.scrollOffset);
                int end = Math.min(Math.max(this.editor.getCursor(), this.selectionEnd), this.scrollOffset + shown.length());
                if (end > start) {
                    int x1 = x + this.fontRenderer.stringWidth(this.text.substring(this.scrollOffset, start));
                    int x2 = x + this.fontRenderer.stringWidth(this.text.substring(this.scrollOffset, end));
                    drawRect(x1, y - 1, x2, y + 9, 0x800000FF);
                }
            }
        }

        // Visible while cursorCounter / 6 is even, so it blinks 6 ticks on and 6 ticks off.
        if (this.isFocused && this.isEnabled && this.cursorCounter / 6 % 2 == 0) {
            int cursor = this.editor.getCursor();
            // Math.max keeps the substring end from falling below scrollOffset.
            int cursorX = x + this.fontRenderer.stringWidth(this.text.substring(this.scrollOffset, Math.max(this.scrollOffset, cursor)));
            // A thin bar inside the text, or an underscore after the last character.
            if (cursor < this.text.length()) {
                drawRect(cursorX, y - 1, cursorX + 1, y + 9, 0xFFD0D0D0);
            } else {
                drawStringShadow(this.fontRenderer, "_", cursorX, y, color);
            }
        }
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        drawTextBox();
        updateCursor(mc, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
        // Treats every click as a primary click and returns whether it left the field focused.
        mouseClicked(mouseX, mouseY, 0);
        return this.isFocused;
    }
}

package net.minecraft.client.gui.text;

import org.lwjgl.input.Keyboard;

/**
 * Edits the text of an ITextField: a cursor, typed characters inserted at it, Backspace and Delete,
 * the arrow keys, Home and End. With Control held, Backspace removes the word before the cursor
 * and Control+A moves the cursor to the end. The cursor is always kept within the text.
 */
public class TextFieldEditor {
    private final ITextField field;
    private final boolean allowNewlines;
    private int cursor;

    public TextFieldEditor(ITextField field) {
        this(field, false);
    }

    /**
     * With allowNewlines set, a '\n' passed to handleInput is inserted.
     */
    public TextFieldEditor(ITextField field, boolean allowNewlines) {
        this.field = field;
        this.allowNewlines = allowNewlines;
        String text = field.getText();
        this.cursor = text == null ? 0 : text.length();
    }

    public String getText() {
        String text = this.field.getText();
        return text == null ? "" : text;
    }

    /**
     * Replaces the text and moves the cursor to its end.
     */
    public void setText(String text) {
        if (text == null) text = "";
        if (text.length() > this.field.maxLength()) {
            text = text.substring(0, this.field.maxLength());
        }
        this.field.setText(text);
        this.cursor = text.length();
    }

    public int getCursor() {
        return Math.max(0, Math.min(this.cursor, getText().length()));
    }

    public void setCursor(int cursor) {
        this.cursor = Math.max(0, Math.min(cursor, getText().length()));
    }

    public void moveCursor(int offset) {
        setCursor(getCursor() + offset);
    }

    /**
     * Removes up to count characters before the cursor.
     */
    public void deleteCharsBeforeCursor(int count) {
        String text = getText();
        int end = getCursor();
        int start = Math.max(0, end - count);
        if (start == end) return;
        this.field.setText(text.substring(0, start) + text.substring(end));
        this.cursor = start;
    }

    public void deleteCharsAfterCursor(int count) {
        String text = getText();
        int start = getCursor();
        int end = Math.min(text.length(), start + count);
        if (start == end) return;
        this.field.setText(text.substring(0, start) + text.substring(end));
        this.cursor = start;
    }

    /**
     * Inserts the string at the cursor as far as the field's maximum length allows, keeping only
     * allowed characters. Returns whether anything was inserted.
     */
    public boolean insert(String s) {
        String text = getText();
        StringBuilder allowed = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c == '\n' && this.allowNewlines) || (c != '\n' && this.field.isCharacterAllowed(c))) {
                allowed.append(c);
            }
        }
        int room = this.field.maxLength() - text.length();
        if (room <= 0 || allowed.length() == 0) return false;
        String add = allowed.length() > room ? allowed.substring(0, room) : allowed.toString();
        int at = getCursor();
        this.field.setText(text.substring(0, at) + add + text.substring(at));
        this.cursor = at + add.length();
        return true;
    }

    private int wordStartBefore(int pos) {
        String text = getText();
        int i = pos;
        while (i > 0 && text.charAt(i - 1) == ' ') i--;
        while (i > 0 && text.charAt(i - 1) != ' ') i--;
        return i;
    }

    private int wordEndAfter(int pos) {
        String text = getText();
        int i = pos;
        while (i < text.length() && text.charAt(i) == ' ') i++;
        while (i < text.length() && text.charAt(i) != ' ') i++;
        return i;
    }

    /**
     * Handles one key event. Returns true when the key changed the text or moved the cursor.
     */
    public boolean handleInput(int key, char c) {
        boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        int before = getCursor();
        String textBefore = getText();
        if (key == Keyboard.KEY_BACK) {
            if (control) {
                deleteCharsBeforeCursor(before - wordStartBefore(before));
            } else {
                deleteCharsBeforeCursor(1);
            }
        } else if (key == Keyboard.KEY_DELETE) {
            if (control) {
                deleteCharsAfterCursor(wordEndAfter(before) - before);
            } else {
                deleteCharsAfterCursor(1);
            }
        } else if (key == Keyboard.KEY_LEFT) {
            setCursor(control ? wordStartBefore(before) : before - 1);
        } else if (key == Keyboard.KEY_RIGHT) {
            setCursor(control ? wordEndAfter(before) : before + 1);
        } else if (key == Keyboard.KEY_HOME) {
            setCursor(0);
        } else if (key == Keyboard.KEY_END) {
            setCursor(textBefore.length());
        } else if (control && key == Keyboard.KEY_A) {
            setCursor(textBefore.length());
        } else if (c == '\n' || c == '\r') {
            if (this.allowNewlines) {
                return insert("\n");
            }
            return false;
        } else if (c != 0) {
            return insert(String.valueOf(c));
        } else {
            return false;
        }
        return getCursor() != before || !getText().equals(textBefore);
    }
}

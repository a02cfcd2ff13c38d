package net.minecraft.client.gui.text;

import net.minecraft.core.util.helper.ChatAllowedCharacters;

/**
 * Something that holds editable text. A TextFieldEditor reads and writes the text through it.
 */
public interface ITextField {
    void setText(String text);

    String getText();

    int maxLength();

    default boolean isCharacterAllowed(char c) {
        return ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c) >= 0;
    }
}

package net.minecraft.client.gui.keyboard.keys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;

/**
 * Key that types one character. It holds one character per key group; with the shift modifier
 * active a letter is typed in upper case.
 */
public class CharKey extends Key {
    protected final char[] chars;

    public CharKey(int x, int y, int width, int height, char... chars) {
        super(x, y, width, height);
        this.chars = chars;
    }

    /**
     * The character for the keyboard's current group and shift state.
     */
    public char getChar(ScreenKeyboard keyboard) {
        char c = this.chars[Math.min(keyboard.getGroup(), this.chars.length - 1)];
        if (keyboard.isModifierActive(ModifierKey.ID_MODIFIER_SHIFT)) {
            c = Character.toUpperCase(c);
        }
        return c;
    }

    @Override
    public void render(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        super.render(mc, keyboard, originX, originY, mouseX, mouseY);
        int offset = this.isDown(mc, keyboard) ? 1 : 0;
        this.drawStringCenteredShadow(mc.font, String.valueOf(this.getChar(keyboard)),
                originX + this.x + this.width / 2, originY + this.y + (this.height - 8) / 2 + offset, 0xFFFFFF);
    }

    @Override
    public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        super.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);
        keyboard.typeChar(0, this.getChar(keyboard));
    }

    @Override
    public int highestGroup() {
        return this.chars.length - 1;
    }
}

/*
 * Wide key drawn with the backspace textures; a press runs the base key's press handling and then
 * asks the keyboard to delete before its cursor.
 */
package net.minecraft.client.gui.keyboard.keys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;

/**
 * Key that deletes the character before the keyboard editor's cursor.
 */
public class BackspaceKey extends Key {
    public BackspaceKey(int x, int y, int width, int height) {
        super(x, y, width, height);
        this.setTextures("minecraft:gui/widgets/keyboard/key_back/up", "minecraft:gui/widgets/keyboard/key_back/down",
                "minecraft:gui/widgets/keyboard/key_back/up_hovered", "minecraft:gui/widgets/keyboard/key_back/down_hovered");
    }

    @Override
    public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        // The base handling runs first, so the deletion follows whatever it does.
        super.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);
        keyboard.backspace();
    }
}

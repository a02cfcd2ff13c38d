/*
 * Builds the key set of an on-screen keyboard and, once in the constructor, works out the box
 * around all keys and the highest key group any key reports; the getters only read these stored
 * values. The default set sits on a 20-pixel grid in four rows, and each special key gets a
 * controller button as it is created.
 */
package net.minecraft.client.gui.keyboard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.keyboard.keys.BackspaceKey;
import net.minecraft.client.gui.keyboard.keys.CharKey;
import net.minecraft.client.gui.keyboard.keys.CursorKey;
import net.minecraft.client.gui.keyboard.keys.EnterKey;
import net.minecraft.client.gui.keyboard.keys.GroupKey;
import net.minecraft.client.gui.keyboard.keys.Key;
import net.minecraft.client.gui.keyboard.keys.ModifierKey;

/**
 * The keys of an on-screen keyboard, positioned relative to the keyboard origin, and the bounds
 * they cover.
 */
public class KeyboardLayout {
    /**
     * Keys are 18 pixels square but placed every 20, leaving a 2-pixel gap between neighbours.
     */
    private static final int KEY_SIZE = 18;
    private static final int PITCH = 20;
    /**
     * Width of the backspace, enter, shift and group keys.
     */
    private static final int WIDE_KEY = 25;

    /**
     * Letters in group 0 and digits and symbols in group 1; a group key toggles between them.
     */
    public static KeyboardLayout defaultLayout = new KeyboardLayout();

    /**
     * Kept as passed in and returned as is by getKeys; the bounds are computed once, so changing
     * the array later leaves them stale.
     */
    private final Key[] keys;
    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;
    private final int highestGroup;

    public KeyboardLayout() {
        this(defaultKeys());
    }

    public KeyboardLayout(Key... keys) {
        this.keys = keys;
        // The bounds start at opposite extremes so the first key sets them; the max edges are x +
        // width and y + height, one past the last pixel.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        int highestGroup = 0;
        for (Key key : keys) {
            minX = Math.min(minX, key.getX());
            minY = Math.min(minY, key.getY());
            maxX = Math.max(maxX, key.getX() + key.getWidth());
            maxY = Math.max(maxY, key.getY() + key.getHeight());
            highestGroup = Math.max(highestGroup, key.highestGroup());
        }
        // With no keys the extremes would remain and getWidth would overflow on MIN_VALUE minus
        // MAX_VALUE, so every bound becomes 0 and the size is 0 by 0.
        if (keys.length == 0) {
            minX = minY = maxX = maxY = 0;
        }
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.highestGroup = highestGroup;
    }

    /**
     * Places one key per character of group0, left to right from x; group1 gives each key's
     * second-group character, so it must be at least as long as group0 or charAt throws.
     */
    private static void addRow(List<Key> keys, int x, int y, String group0, String group1) {
        for (int i = 0; i < group0.length(); i++) {
            keys.add(new CharKey(x + i * PITCH, y, KEY_SIZE, KEY_SIZE, group0.charAt(i), group1.charAt(i)));
        }
    }

    /**
     * In the default set the right edge is the backspace's 200 + 25 = 225 and the bottom is row
     * 3's 60 + 18 = 78, so the layout is 225 by 78 with its corner at 0, 0.
     */
    private static Key[] defaultKeys() {
        List<Key> keys = new ArrayList<>();
        addRow(keys, 0, 0, "qwertyuiop", "1234567890");
        keys.add(new BackspaceKey(10 * PITCH, 0, WIDE_KEY, KEY_SIZE).setControllerButton(Key.ButtonEnum.BUTTON_X));

        // This row starts half a pitch in, so its letters sit between those of the row above.
        addRow(keys, 10, PITCH, "asdfghjkl", "-/:;()$&@");
        keys.add(new EnterKey(10 * PITCH, PITCH, WIDE_KEY, KEY_SIZE).setControllerButton(Key.ButtonEnum.BUTTON_START));

        keys.add(new ModifierKey(0, 2 * PITCH, WIDE_KEY, KEY_SIZE, ModifierKey.ID_MODIFIER_SHIFT, false)
                .setControllerButton(Key.ButtonEnum.BUTTON_STICK_LEFT));
        addRow(keys, 30, 2 * PITCH, "zxcvbnm,.", "_'\"!?#%+=");

        keys.add(new GroupKey(0, 3 * PITCH, WIDE_KEY, KEY_SIZE, GroupKey.Mode.TOGGLE, 0, 1)
                .setTextures(GroupKey.Serializer.DEFAULT_TEXTURE_NEXT_UP, GroupKey.Serializer.DEFAULT_TEXTURE_NEXT_DOWN,
                        GroupKey.Serializer.DEFAULT_TEXTURE_NEXT_UP_HOVERED, GroupKey.Serializer.DEFAULT_TEXTURE_NEXT_DOWN_HOVERED)
                .setControllerButton(Key.ButtonEnum.BUTTON_STICK_RIGHT));
        keys.add(new CursorKey(30, 3 * PITCH, KEY_SIZE, KEY_SIZE, -1)
                .setTextures(CursorKey.Serializer.DEFAULT_TEXTURE_LAST_UP, CursorKey.Serializer.DEFAULT_TEXTURE_LAST_DOWN,
                        CursorKey.Serializer.DEFAULT_TEXTURE_LAST_UP_HOVERED, CursorKey.Serializer.DEFAULT_TEXTURE_LAST_DOWN_HOVERED)
                .setControllerButton(Key.ButtonEnum.BUTTON_SHOULDER_LEFT));
        // Space spans five keys and their four gaps: 5 * 20 - 2 = 98, from x 50 to 148.
        keys.add(new CharKey(30 + PITCH, 3 * PITCH, 5 * PITCH - 2, KEY_SIZE, ' ')
                .setControllerButton(Key.ButtonEnum.BUTTON_Y));
        keys.add(new CursorKey(30 + 6 * PITCH, 3 * PITCH, KEY_SIZE, KEY_SIZE, 1)
                .setTextures(CursorKey.Serializer.DEFAULT_TEXTURE_NEXT_UP, CursorKey.Serializer.DEFAULT_TEXTURE_NEXT_DOWN,
                        CursorKey.Serializer.DEFAULT_TEXTURE_NEXT_UP_HOVERED, CursorKey.Serializer.DEFAULT_TEXTURE_NEXT_DOWN_HOVERED)
                .setControllerButton(Key.ButtonEnum.BUTTON_SHOULDER_RIGHT));
        return keys.toArray(new Key[0]);
    }

    public Key[] getKeys() {
        return this.keys;
    }

    public int getHighestGroup() {
        return this.highestGroup;
    }

    public int getWidth() {
        return this.maxX - this.minX;
    }

    public int getHeight() {
        return this.maxY - this.minY;
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMaxX() {
        return this.maxX;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getMaxY() {
        return this.maxY;
    }
}

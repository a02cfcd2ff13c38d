/*
 * Shows an on-screen keyboard over a parent screen so that mouse or controller input can type into
 * a TextFieldEditor. Clicks, releases and controller presses go to every Key of the default
 * KeyboardLayout. Each method recomputes the same layout origin: centred horizontally, with the
 * keyboard's bottom 5 pixels above the screen's bottom. Accepted keystrokes pass through
 * editor.handleInput, then the optional keyAction, and then non-locked modifiers are released.
 * Escape, Return or a click outside the keyboard calls removed(), which hands the final text to
 * resultStringAction and restores input state, and then the parent screen is shown again.
 */
package net.minecraft.client.gui.keyboard;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.ControllerGlyphElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.keyboard.keys.Key;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.ChatAllowedCharacters;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Also acts as its own ITextField, so that a TextFieldEditor created without an outside field
 * stores its text in workingString.
 */
public class ScreenKeyboard extends Screen implements ITextField {

    /**
     * Called after each keystroke the editor accepts, with the character, the key code and the
     * editor's full text after the edit.
     */
    public interface KeyAction {
        void apply(char chr, int key, String text);
    }

    /**
     * Receives the editor's full text, used both for the final result on close and after each
     * backspace.
     */
    public interface StringConsumer {
        void apply(String text);
    }

    /**
     * Despite the name, also pads the hit area below the keyboard in mouseOnKeyboard, not only
     * left and right.
     */
    private static final int HORIZONTAL_BUFFER = 5;
    @Nullable
    public final Screen parent;
    @Nullable
    public final StringConsumer resultStringAction;
    @Nullable
    public final StringConsumer backspaceAction;
    @Nullable
    public final KeyAction keyAction;
    private final KeyboardLayout keyboardLayout;
    @NotNull
    private String workingString = "";
    @NotNull
    public final TextFieldEditor editor;
    private int cursorCounter = 0;
    /**
     * Repeat-event setting captured at construction; opened() forces repeats on and removed() puts
     * this value back.
     */
    private final boolean wasRepeating;
    /**
     * Keyed by modifier id; setModifierState and setModifierLock each add a missing id to both
     * maps, so a loop over one map's keys covers every known modifier.
     */
    public final Map<String, Boolean> activeModifiers = new HashMap<>();
    public final Map<String, Boolean> activeLocks = new HashMap<>();
    public ControllerGlyphElement glyphRenderer;

    /**
     * All callbacks may be null; a null editor is replaced by one bound to this screen, so typed
     * text ends up in workingString.
     */
    public ScreenKeyboard(@Nullable Screen parent, @Nullable TextFieldEditor editor, @Nullable StringConsumer enterAction, @Nullable KeyAction keyAction, @Nullable StringConsumer backspaceAction) {
        this.parent = parent;
        this.resultStringAction = enterAction;
        this.backspaceAction = backspaceAction;
        this.keyAction = keyAction;
        this.editor = editor != null ? editor : new TextFieldEditor(this);
        wasRepeating = Keyboard.areRepeatEventsEnabled();
        keyboardLayout = KeyboardLayout.defaultLayout;
        // Every key of the layout is notified once, when this screen is constructed.
        Arrays.stream(keyboardLayout.getKeys()).forEach(key -> key.onOpen(mc, this));
    }

    @Override
    public void opened(int width, int height) {
        // Held physical keys repeat while the keyboard is open; removed() restores the earlier
        // setting.
        Keyboard.enableRepeatEvents(true);
        // The parent is drawn behind the keyboard every frame, so it is given the current font and
        // size here.
        if (parent != null) {
            parent.fontRenderer = mc.font;
            parent.width = width;
            parent.height = height;
        }
        glyphRenderer = new ControllerGlyphElement(mc);
        super.opened(width, height);
    }

    @Override
    public boolean isPauseScreen() {
        // Whether the game pauses follows the parent, so opening the keyboard does not change it.
        if (parent != null) {
            return parent.isPauseScreen();
        } else {
            return super.isPauseScreen();
        }
    }

    @Override
    public void tick() {
        // Drives the cursor blink in render: shown for 6 ticks, hidden for the next 6.
        cursorCounter++;
        if (parent != null) {
            parent.tick();
        }
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Return closes instead of inserting a line break; the text still reaches
        // resultStringAction through removed().
        if (eventKey == Keyboard.KEY_ESCAPE || eventKey == Keyboard.KEY_RETURN) {
            close();
        } else {
            typeChar(eventKey, eventCharacter);
        }
    }

    /**
     * Nothing happens unless the editor accepts the input, so rejected characters neither call
     * keyAction nor release modifiers.
     */
    public void typeChar(int key, char chr) {
        if (editor.handleInput(key, chr)) {
            if (keyAction != null) {
                keyAction.apply(chr, key, editor.getText());
            }
            // Releasing non-locked modifiers makes them one-shot. Overwriting an existing key's
            // value is not a structural HashMap change, so calling setModifierState inside this
            // keySet loop is allowed.
            for (String id : activeModifiers.keySet()) {
                if (!isModifierLocked(id)) {
                    setModifierState(id, false);
                }
            }
        }
    }

    /**
     * Deletes one character before the cursor; backspaceAction runs every time, with the text
     * after the deletion.
     */
    public void backspace() {
        editor.deleteCharsBeforeCursor(1);
        if (backspaceAction != null) {
            backspaceAction.apply(editor.getText());
        }
    }

    public void setModifierState(String id, boolean flag) {
        this.activeModifiers.put(id, flag);
        this.activeLocks.putIfAbsent(id, false);
    }

    public void setModifierLock(String id, boolean flag) {
        this.activeModifiers.putIfAbsent(id, false);
        this.activeLocks.put(id, flag);
    }

    /**
     * A locked modifier counts as active even when its momentary state is false.
     */
    public boolean isModifierActive(String id) {
        return activeModifiers.getOrDefault(id, false) || this.isModifierLocked(id);
    }

    public boolean isModifierLocked(String id) {
        return activeLocks.getOrDefault(id, false);
    }

    /**
     * Releases the controller cursor's lock and hide flags, delivers the final text, then restores
     * the key-repeat setting saved at construction.
     */
    @Override
    public void removed() {
        if (mc.controllerInput != null) {
            mc.controllerInput.lockCursor = false;
            mc.controllerInput.hideCursor = false;
        }
        if (resultStringAction != null) {
            resultStringAction.apply(editor.getText());
        }
        Keyboard.enableRepeatEvents(wasRepeating);
    }

    /**
     * Hands the final text over through removed() before the parent screen is reinstated as the
     * current screen.
     */
    public void close() {
        removed();
        mc.currentScreen = parent;
    }

    /**
     * Index of the key group currently shown, from 0 to the layout's highest group.
     */
    private int group = 0;

    public void setGroup(int group) {
        // Out-of-range values are clamped, not wrapped; only getShiftedGroup wraps.
        group = MathHelper.clamp(group, 0, keyboardLayout.getHighestGroup());
        this.group = group;
    }

    public void shiftGroup(int amount) {
        this.setGroup(getShiftedGroup(amount));
    }

    /**
     * Wraps around the group count. With highest group 2 (three groups), group 2 shifted by +1
     * gives (3+3)%3 = 0, and group 0 shifted by -1 gives (-1+3)%3 = 2. Adding the count before the
     * modulo keeps the result non-negative while group + amount is at least minus the count.
     */
    public int getShiftedGroup(int amount) {
        int group = this.group;
        group += amount;
        return (group + keyboardLayout.getHighestGroup() + 1) % (keyboardLayout.getHighestGroup() + 1);
    }

    public int getGroup() {
        return group;
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        // A click anywhere outside the keyboard and its text strip closes the screen.
        if (!mouseOnKeyboard(mx, my)) {
            close();
            return;
        }
        // Example: width 320 and layout width 200 give _x = 60; height 240 and layout height 100
        // give _y = 135.
        int _x = ((width - this.keyboardLayout.getWidth()) / 2);
        int _y = ((height - this.keyboardLayout.getHeight()) - 5);
        Arrays.stream(keyboardLayout.getKeys()).forEach(key -> key.onClick(mc, this, _x, _y, mx, my, buttonNum));
    }

    /**
     * Releases go to every key wherever the pointer is, with no hit test first, unlike clicks.
     */
    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        int _x = ((width - this.keyboardLayout.getWidth()) / 2);
        int _y = ((height - this.keyboardLayout.getHeight()) - 5);
        Arrays.stream(keyboardLayout.getKeys()).forEach(key -> key.onRelease(mc, this, _x, _y, mx, my, buttonNum));
    }

    /**
     * The hit area extends 5 pixels left, right and below, and 39 above, to include the text
     * strip. With the numbers from mouseClicked, x covers 55 up to 265 and y covers 101 up to 240,
     * the right and bottom edges excluded.
     */
    public boolean mouseOnKeyboard(int mx, int my) {
        int keyboardWidth = this.keyboardLayout.getWidth();
        int keyboardHeight = this.keyboardLayout.getHeight();
        int _x = ((width - keyboardWidth) / 2) - HORIZONTAL_BUFFER;
        int _y = ((height - keyboardHeight) - HORIZONTAL_BUFFER - 34);
        return _x <= mx && mx < _x + (keyboardWidth + HORIZONTAL_BUFFER * 2) && _y <= my && my < _y + (keyboardHeight + 34 + HORIZONTAL_BUFFER);
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        // The parent is pushed back to z -100 so that the dimming and the keyboard draw over it.
        if (this.parent != null) {
            GL11.glPushMatrix();
            GL11.glTranslatef(0, 0, -100.0F);
            this.parent.render(mx, my, partialTick);
            GL11.glPopMatrix();
        }
        this.drawRect(0, 0, this.width, this.height, 0x90000000);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int keyboardWidth = this.keyboardLayout.getWidth();
        int keyboardHeight = this.keyboardLayout.getHeight();
        int _x = ((this.width - keyboardWidth) / 2);
        int _y = ((this.height - keyboardHeight) - 5);
        // Text strip 36 pixels tall starting 34 above the keys; the second background surrounds
        // the keys with 4 pixels of padding above and below and 10 on each side.
        this.drawGuiIcon(
                _x - HORIZONTAL_BUFFER - 5,
                _y - 4 - 30,
                keyboardWidth + HORIZONTAL_BUFFER * 2 + 10,
                36,
                TextureRegistry.getTexture("minecraft:gui/screen/keyboard/keyboard_background_embedded")
        );
        this.drawGuiIcon(
                _x - HORIZONTAL_BUFFER - 5,
                _y - 4,
                keyboardWidth + HORIZONTAL_BUFFER * 2 + 10,
                keyboardHeight + 8,
                TextureRegistry.getTexture("minecraft:gui/screen/keyboard/keyboard_background")
        );
        Arrays.stream(keyboardLayout.getKeys()).forEach(key -> key.render(mc, this, _x, _y, mx, my));
        // The typed text is centred 20 pixels above the keyboard origin.
        this.drawStringCenteredShadow(mc.font, this.editor.getText(), _x + keyboardWidth / 2, _y - 20, 0xFFFFFF);
        boolean drawCursor = this.cursorCounter / 6 % 2 == 0;
        if (drawCursor) {
            // The cursor's offset is the width of the text before the cursor, or the whole text
            // when the cursor is at the end.
            int width = MathHelper.ceil(this.fontRenderer.stringWidthDouble(this.editor.getText()));
            if (this.editor.getCursor() < this.editor.getText().length()) {
                width = MathHelper.ceil(this.fontRenderer.stringWidthDouble(this.editor.getText().substring(0, this.editor.getCursor())));
            }
            // Measured from the left edge of the centred text. Text 40 wide centred at 160 with a
            // 10-wide prefix puts the underscore at 160 - 20 + 10 = 150.
            this.drawStringShadow(this.fontRenderer, "_", _x + keyboardWidth / 2 - MathHelper.ceil(this.fontRenderer.stringWidthDouble(this.editor.getText()) / 2D) + width, _y - 20 + 1, 0xE0E0E0);
        }
    }

    @Override
    public void guiSpecificControllerInput(ControllerInput controller) {
        final int keyboardWidth = this.keyboardLayout.getWidth();
        final int keyboardHeight = this.keyboardLayout.getHeight();
        final int _x = ((this.width - keyboardWidth) / 2);
        final int _y = ((this.height - keyboardHeight) - 5);

        // Button A stands in for mouse button 0 at the controller cursor, so pressing it outside
        // the keyboard also closes the screen.
        if(controller.buttonA.pressedThisFrame()) {
            mouseClicked((int) controller.cursorX, (int) controller.cursorY, 0);
        }
        if(controller.buttonA.releasedThisFrame()) {
            mouseReleased((int) controller.cursorX, (int) controller.cursorY, 0);
        }
        // D-pad moves are skipped while the cursor is locked, but key button handling below still
        // runs.
        if (!controller.lockCursor) {
            if (controller.digitalPad.up.pressedThisFrame()) {
                // Starts from the hovered key's centre, or the cursor clamped to the layout
                // bounds. It probes upward in 9-pixel steps, wrapping around, until it reaches a
                // different key, then snaps the cursor to that key's centre. A layout 100 tall
                // allows 11 probes; if none lands on another key, the cursor stays.
                Key hovered = getHoveredKey((int) controller.cursorX, (int) controller.cursorY);
                final int stepSize = 9;
                final int x = hovered != null ? _x + hovered.getX() + hovered.getWidth() / 2 : MathHelper.clamp((int) controller.cursorX, this.keyboardLayout.getMinX() + _x, this.keyboardLayout.getMaxX() + _x);
                final int y = hovered != null ? _y + hovered.getY() + hovered.getHeight() / 2 : MathHelper.clamp((int) controller.cursorY, this.keyboardLayout.getMinY() + _y, this.keyboardLayout.getMaxY() + _y);
                for (int i = 0; i < keyboardHeight / stepSize; ++i) {
                    int newY = y - stepSize * i;
                    while (newY < _y) newY += keyboardHeight; // Wrap around the top of the keyboard
                    while (newY > this.height - 5) newY -= keyboardHeight; // Wrap around the bottom of the keyboard
                    Key newHover = getHoveredKey(x, newY);
                    if (newHover != null && newHover != hovered) {
                        controller.cursorX = _x + newHover.getX() + newHover.getWidth() / 2F;
                        controller.cursorY = _y + newHover.getY() + newHover.getHeight() / 2F;
                        break;
                    }
                }
            }
            // Same search as for up, stepping downward.
            if (controller.digitalPad.down.pressedThisFrame()) {
                Key hovered = getHoveredKey((int) controller.cursorX, (int) controller.cursorY);
                final int stepSize = 9;
                final int x = hovered != null ? _x + hovered.getX() + hovered.getWidth() / 2 : MathHelper.clamp((int) controller.cursorX, this.keyboardLayout.getMinX() + _x, this.keyboardLayout.getMaxX() + _x);
                final int y = hovered != null ? _y + hovered.getY() + hovered.getHeight() / 2 : MathHelper.clamp((int) controller.cursorY, this.keyboardLayout.getMinY() + _y, this.keyboardLayout.getMaxY() + _y);
                for (int i = 0; i < keyboardHeight / stepSize; ++i) {
                    int newY = y + stepSize * i;
                    while (newY < _y) newY += keyboardHeight; // Wrap around the top of the keyboard
                    while (newY > this.height - 5) newY -= keyboardHeight; // Wrap around the bottom of the keyboard
                    Key newHover = getHoveredKey(x, newY);
                    if (newHover != null && newHover != hovered) {
                        controller.cursorX = _x + newHover.getX() + newHover.getWidth() / 2F;
                        controller.cursorY = _y + newHover.getY() + newHover.getHeight() / 2F;
                        break;
                    }
                }
            }
            // Same search along x, stepping left; newX equal to the right edge is not wrapped.
            if (controller.digitalPad.left.pressedThisFrame()) {
                Key hovered = getHoveredKey((int) controller.cursorX, (int) controller.cursorY);
                final int stepSize = 9;
                final int x = hovered != null ? _x + hovered.getX() + hovered.getWidth() / 2 : MathHelper.clamp((int) controller.cursorX, this.keyboardLayout.getMinX() + _x, this.keyboardLayout.getMaxX() + _x);
                final int y = hovered != null ? _y + hovered.getY() + hovered.getHeight() / 2 : MathHelper.clamp((int) controller.cursorY, this.keyboardLayout.getMinY() + _y, this.keyboardLayout.getMaxY() + _y);
                for (int i = 0; i < keyboardWidth / stepSize; ++i) {
                    int newX = x - stepSize * i;
                    while (newX < _x) newX += keyboardWidth; // Wrap around the left edge of the keyboard
                    while (newX > _x + keyboardWidth) newX -= keyboardWidth; // Wrap around the right edge of the keyboard
                    Key newHover = getHoveredKey(newX, y);
                    if (newHover != null && newHover != hovered) {
                        controller.cursorX = _x + newHover.getX() + newHover.getWidth() / 2F;
                        controller.cursorY = _y + newHover.getY() + newHover.getHeight() / 2F;
                        break;
                    }
                }
            }
            // Same horizontal search, stepping right.
            if (controller.digitalPad.right.pressedThisFrame()) {
                Key hovered = getHoveredKey((int) controller.cursorX, (int) controller.cursorY);
                final int stepSize = 9;
                final int x = hovered != null ? _x + hovered.getX() + hovered.getWidth() / 2 : MathHelper.clamp((int) controller.cursorX, this.keyboardLayout.getMinX() + _x, this.keyboardLayout.getMaxX() + _x);
                final int y = hovered != null ? _y + hovered.getY() + hovered.getHeight() / 2 : MathHelper.clamp((int) controller.cursorY, this.keyboardLayout.getMinY() + _y, this.keyboardLayout.getMaxY() + _y);
                for (int i = 0; i < keyboardWidth / stepSize; ++i) {
                    int newX = x + stepSize * i;
                    while (newX < _x) newX += keyboardWidth; // Wrap around the left edge of the keyboard
                    while (newX > _x + keyboardWidth) newX -= keyboardWidth; // Wrap around the right edge of the keyboard
                    Key newHover = getHoveredKey(newX, y);
                    if (newHover != null && newHover != hovered) {
                        controller.cursorX = _x + newHover.getX() + newHover.getWidth() / 2F;
                        controller.cursorY = _y + newHover.getY() + newHover.getHeight() / 2F;
                        break;
                    }
                }
            }
        }
        // Every key sees the controller every frame, with the layout origin, whether or not the
        // cursor is locked.
        Arrays.stream(keyboardLayout.getKeys()).forEach(key -> key.onButtonUse(mc, this, _x, _y));
    }

    @Override
    public void playControllerButtonSound(ControllerInput controller) {
        if (controller.buttonStart.pressedThisFrame()) {
            mc.sndManager.playSound("ui.ui_click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
        }
        if (controller.buttonB.pressedThisFrame()) {
            mc.sndManager.playSound("ui.ui_back", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
        }
    }

    /**
     * Returns the first key in layout order that reports itself hovered at the given screen point,
     * or null if none does.
     */
    @Nullable
    public Key getHoveredKey(int mx, int my) {
        int keyboardWidth = this.keyboardLayout.getWidth();
        int keyboardHeight = this.keyboardLayout.getHeight();
        int _x = ((this.width - keyboardWidth) / 2);
        int _y = ((this.height - keyboardHeight) - 5);
        for (Key key : this.keyboardLayout.getKeys()) {
            if (key.isHovered(_x, _y, mx, my)) return key;
        }
        return null;
    }

    @Override
    public void setText(String text) {
        this.workingString = text;
    }

    @Override
    public String getText() {
        return this.workingString;
    }

    @Override
    public int maxLength() {
        // No length limit when the screen serves as its own field.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isCharacterAllowed(char c) {
        // A character passes if it appears in the allowed-characters string or is any Unicode
        // letter or digit.
        return ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(c) >= 0 || Character.isLetterOrDigit(c);
    }
}

/*
 * Draws one on-screen keyboard key and tracks whether it is hovered or held, using the mouse and,
 * in controller mode, an assigned controller button. render compares the current hit test with the
 * flag from the previous call, so onFocus fires once per entry, and it picks one of four textures
 * from the down and hovered states. Mouse clicks and controller presses both go through
 * pressAction and releaseAction, which subclasses override. Both also stamp holdStart so
 * getHoldTime can measure the hold. The nested Serializer turns a JSON object into a concrete key
 * subclass chosen by its "type" string.
 */
package net.minecraft.client.gui.keyboard.keys;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ControllerGlyphElement;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiElement;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.controller.IButton;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.sound.SoundCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public abstract class Key extends Gui implements GuiElement {
    /**
     * Default textures for the four key states; setTextures or a subclass constructor replaces
     * them.
     */
    protected IconCoordinate keyUp = TextureRegistry.getTexture("minecraft:gui/widgets/keyboard/key/up");
    protected IconCoordinate keyDown = TextureRegistry.getTexture("minecraft:gui/widgets/keyboard/key/down");
    protected IconCoordinate keyUpHovered = TextureRegistry.getTexture("minecraft:gui/widgets/keyboard/key/up_hovered");
    protected IconCoordinate keyDownHovered = TextureRegistry.getTexture("minecraft:gui/widgets/keyboard/key/down_hovered");
    protected int x, y;
    protected int width, height;
    /**
     * isDown is set only by a left click or a controller press on this key; isHovered holds the
     * result of the last render's hit test.
     */
    protected boolean isDown = false, isHovered = false;
    /**
     * Milliseconds from System.currentTimeMillis when the current press began; it only matters
     * while isDown is true.
     */
    protected long holdStart = 0;
    /**
     * Null means the key has no controller binding, so no glyph is drawn and onButtonUse and
     * isButtonPressed do nothing.
     */
    @Nullable protected ButtonEnum controllerButton = null;

    public Key() {
    }

    public Key(int x, int y, int width, int height) {
        this.setPosition(x, y, width, height);
    }

    /**
     * Clears press and hover state so the key does not start out down and still plays its focus
     * sound on the first hover after opening.
     */
    public void onOpen(Minecraft mc, ScreenKeyboard keyboard) {
        isDown = false;
        isHovered = false;
    }

    public void render(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        boolean hovered = isHovered(originX, originY, mouseX, mouseY);
        // The stored flag still holds the previous frame's result here, so onFocus runs only on
        // the frame the mouse enters the key, not on every frame it stays over it.
        if (!isHovered && hovered)
            this.onFocus(mc, keyboard, originX, originY, mouseX, mouseY);
        isHovered = hovered;
        // Uses the overridable isDown, so a held controller button or subclass state, such as an
        // active modifier, also draws the pressed texture.
        boolean down = this.isDown(mc, keyboard);
        if (down) {
            if (hovered)
                this.drawGuiIcon(this.x + originX, this.y + originY, this.width, this.height, this.keyDownHovered);
            else
                this.drawGuiIcon(this.x + originX, this.y + originY, this.width, this.height, this.keyDown);
        } else {
            if (hovered)
                this.drawGuiIcon(this.x + originX, this.y + originY, this.width, this.height, this.keyUpHovered);
            else
                this.drawGuiIcon(this.x + originX, this.y + originY, this.width, this.height, this.keyUp);
        }
        // The controller glyph is drawn only in controller mode and only for keys with a bound
        // button.
        if (mc.inputType == InputType.CONTROLLER && controllerButton != null) {
            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_BLEND);
            // Places the glyph near the top-right corner: for a key at x 10 and width 25 under
            // origin 100, it starts at 127, one pixel below the key's top edge.
            GL11.glTranslatef(this.x + originX + this.width - 8, this.y + originY + 1, 0.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5f);
            // Halves the glyph size, and the 0.5 alpha with blending makes it half transparent;
            // the push and pop keep this transform from affecting later drawing.
            GL11.glScalef(0.5F, 0.5F, 1.0F);
            keyboard.glyphRenderer.drawGlyph(mc.controllerInput, controllerButton.glyph, 0, 0);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();
        }
    }

    public void onFocus(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        mc.sndManager.playSound("ui.ui_focus", SoundCategory.GUI_SOUNDS, 1, 1);
    }

    /**
     * Only button 0 counts, and only inside the key's bounds; the press action runs before the
     * press is recorded.
     */
    public void onClick(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0 && this.isHovered(originX, originY, mouseX, mouseY)) {
            this.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);
            this.holdStart = System.currentTimeMillis();
            this.isDown = true;
        }
    }

    /**
     * Base press behaviour plays the click sound and, in controller mode, locks and hides the
     * controller cursor until releaseAction frees it.
     */
    public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        mc.sndManager.playSound("ui.ui_click", SoundCategory.GUI_SOUNDS, 1, 1);
        if (mc.inputType == InputType.CONTROLLER && mc.controllerInput != null) {
            mc.controllerInput.lockCursor = true;
            mc.controllerInput.hideCursor = true;
        }
    }

    public void releaseAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        if (mc.inputType == InputType.CONTROLLER && mc.controllerInput != null) {
            mc.controllerInput.lockCursor = false;
            mc.controllerInput.hideCursor = false;
        }
    }

    /**
     * Releases on a button-0 up even when the mouse has left the key, as long as this key recorded
     * the press.
     */
    public void onRelease(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY, int mouseButton) {
        if (this.isDown && mouseButton == 0) {
            this.releaseAction(mc, keyboard, originX, originY, mouseX, mouseY);
            this.isDown = false;
        }
    }

    /**
     * Polls the bound controller button and passes the controller cursor as the mouse position. If
     * a press and a release both report in the same frame, the press runs first and the key ends
     * up not down.
     */
    public void onButtonUse(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY) {
        if (mc.inputType == InputType.CONTROLLER && mc.controllerInput != null && controllerButton != null) {
            IButton button = controllerButton.getButton(mc.controllerInput);
            if (button.pressedThisFrame()) {
                this.pressAction(mc, keyboard, originX, originY, (int) mc.controllerInput.cursorX, (int) mc.controllerInput.cursorY);
                this.holdStart = System.currentTimeMillis();
                this.isDown = true;
            }
            if (button.releasedThisFrame()) {
                this.releaseAction(mc, keyboard, originX, originY, (int) mc.controllerInput.cursorX, (int) mc.controllerInput.cursorY);
                this.isDown = false;
            }
        }
    }

    /**
     * Each path is looked up through TextureRegistry right away; returns this so calls can be
     * chained.
     */
    public Key setTextures(String keyUp, String keyDown, String keyUpHovered, String keyDownHovered) {
        this.keyUp = TextureRegistry.getTexture(keyUp);
        this.keyDown = TextureRegistry.getTexture(keyDown);
        this.keyUpHovered = TextureRegistry.getTexture(keyUpHovered);
        this.keyDownHovered = TextureRegistry.getTexture(keyDownHovered);
        return this;
    }

    public Key setControllerButton(ButtonEnum button) {
        this.controllerButton = button;
        return this;
    }

    /**
     * Zero when the key is not held; for example, holdStart 1000 and a current time of 1450 gives
     * 450 ms.
     */
    public long getHoldTime() {
        return this.isDown ? System.currentTimeMillis() - this.holdStart : 0;
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Converts the mouse to key-local space and tests a half-open rectangle: with x 10, width 20
     * and origin 100, mouse x 110 through 129 hits and 130 misses.
     */
    public boolean isHovered(int originX, int originY, int mx, int my) {
        mx -= originX;
        my -= originY;
        return this.x <= mx && mx < this.x + this.width && this.y <= my && my < this.y + this.height;
    }

    /**
     * True if a click or controller press is recorded in isDown, or if the bound controller button
     * is held right now.
     */
    public boolean isDown(Minecraft mc, ScreenKeyboard keyboard) {
        return isDown || this.isButtonPressed(mc, keyboard);
    }

    /**
     * Needs controller mode, a bound button and a present controller; if any is missing the result
     * is false.
     */
    public boolean isButtonPressed(Minecraft mc, ScreenKeyboard keyboard) {
        return mc.inputType == InputType.CONTROLLER && controllerButton != null && mc.controllerInput != null && controllerButton.getButton(mc.controllerInput).isPressed();
    }

    /**
     * Base keys report group 0.
     */
    public int highestGroup() {
        return 0;
    }

    /**
     * Pairs each supported controller button with the glyph drawn on the key and with a getter
     * that reads that button's state from a ControllerInput.
     */
    public enum ButtonEnum {
        BUTTON_A(ControllerGlyphElement.Glyph.BUTTON_A, c -> c.buttonA),
        BUTTON_B(ControllerGlyphElement.Glyph.BUTTON_B, c -> c.buttonB),
        BUTTON_X(ControllerGlyphElement.Glyph.BUTTON_X, c -> c.buttonX),
        BUTTON_Y(ControllerGlyphElement.Glyph.BUTTON_Y, c -> c.buttonY),
        BUTTON_DPAD_UP(ControllerGlyphElement.Glyph.D_PAD_UP, c -> c.digitalPad.up),
        BUTTON_DPAD_LEFT(ControllerGlyphElement.Glyph.D_PAD_LEFT, c -> c.digitalPad.left),
        BUTTON_DPAD_DOWN(ControllerGlyphElement.Glyph.D_PAD_DOWN, c -> c.digitalPad.down),
        BUTTON_DPAD_RIGHT(ControllerGlyphElement.Glyph.D_PAD_RIGHT, c -> c.digitalPad.right),
        BUTTON_SHOULDER_LEFT(ControllerGlyphElement.Glyph.SHOULDER_LEFT, c -> c.buttonLeftShoulder),
        BUTTON_SHOULDER_RIGHT(ControllerGlyphElement.Glyph.SHOULDER_RIGHT, c -> c.buttonRightShoulder),
        BUTTON_STICK_LEFT(ControllerGlyphElement.Glyph.STICK_LEFT_PRESS, c -> c.joyLeft.button),
        BUTTON_STICK_RIGHT(ControllerGlyphElement.Glyph.STICK_RIGHT_PRESS, c -> c.joyRight.button),
        BUTTON_TRIGGER_LEFT(ControllerGlyphElement.Glyph.TRIGGER_LEFT, c -> c.buttonLeftTrigger),
        BUTTON_TRIGGER_RIGHT(ControllerGlyphElement.Glyph.TRIGGER_RIGHT, c -> c.buttonRightTrigger),
        BUTTON_START(ControllerGlyphElement.Glyph.BUTTON_START, c -> c.buttonStart),
        BUTTON_BACK(ControllerGlyphElement.Glyph.BUTTON_BACK, c -> c.buttonBack);

        @NotNull public final ControllerGlyphElement.Glyph glyph;
        @NotNull private final ButtonGetter buttonGetter;

        ButtonEnum(@NotNull ControllerGlyphElement.Glyph glyph, @NotNull ButtonGetter buttonGetter) {
            this.glyph = glyph;
            this.buttonGetter = buttonGetter;
        }

        @NotNull
        public IButton getButton(ControllerInput controller) {
            return this.buttonGetter.apply(controller);
        }

        private interface ButtonGetter {
            @NotNull
            IButton apply(@NotNull ControllerInput controller);
        }
    }

    /**
     * Dispatches JSON to a key subclass by its "type" string; registerKeyClass keeps the two maps
     * in step, and the static block fills them.
     */
    public static class Serializer implements JsonSerializer<Key>, JsonDeserializer<Key> {
        public static final Map<String, Class<? extends Key>> ID_TO_KEY_CLASS = new HashMap<>();

        @Override
        public Key deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The "type" field names a registered id such as "key_char"; an unknown id fails below
            // with a JsonParseException.
            String type = json.getAsJsonObject().get("type").getAsString();
            Class<? extends Key> keyClass = Serializer.ID_TO_KEY_CLASS.get(type);
            if (keyClass == null)
                throw new JsonParseException("No assigned key class for type '" + type + "'!");
            // Hands the same JSON to whatever adapter the Gson context has for the concrete class.
            return context.deserialize(json, keyClass);
        }

        @Override
        public JsonElement serialize(Key src, Type typeOfSrc, JsonSerializationContext context) {
            // Will not serialize
            return null;
        }

        public static final Map<Class<? extends Key>, String> KEY_CLASS_TO_ID = new HashMap<>();

        /**
         * The duplicate checks are Java asserts, so they run only when assertions are enabled;
         * without them a repeated id or class overwrites the earlier entry.
         */
        public static void registerKeyClass(String id, Class<? extends Key> keyClass) {
            assert !ID_TO_KEY_CLASS.containsKey(id) : "Id '" + id + "' is already assigned to class '" + ID_TO_KEY_CLASS.get(id).getSimpleName() + "'!";
            assert !KEY_CLASS_TO_ID.containsKey(keyClass) : "Class '" + keyClass.getSimpleName() + "' is already assigned to id '" + KEY_CLASS_TO_ID.get(keyClass) + "'!";
            ID_TO_KEY_CLASS.put(id, keyClass);
            KEY_CLASS_TO_ID.put(keyClass, id);
        }

        static {
            // Registers the built-in key types when the Serializer class is first initialized, so
            // any lookup after that sees them.
            Serializer.registerKeyClass("key_char", CharKey.class);
            Serializer.registerKeyClass("key_back", BackspaceKey.class);
            Serializer.registerKeyClass("key_enter", EnterKey.class);
            Serializer.registerKeyClass("key_mod", ModifierKey.class);
            Serializer.registerKeyClass("key_group", GroupKey.class);
            Serializer.registerKeyClass("key_cursor", CursorKey.class);
        }
    }
}

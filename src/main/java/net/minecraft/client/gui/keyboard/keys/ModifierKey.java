/*
 * A keyboard key that flips a named modifier on the ScreenKeyboard, either as a lock or as a plain
 * active state, depending on the locking flag. It draws as down whenever that modifier is locked
 * or active, not only while pressed, and it defaults to the shift textures. Its Serializer reads
 * the JSON form with defaults for every field except x and y. When writing, it emits only the
 * fields that differ from those defaults.
 */
package net.minecraft.client.gui.keyboard.keys;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.keyboard.ScreenKeyboard;

public class ModifierKey extends Key {
    public static final String ID_MODIFIER_SHIFT = "mod_shift";
    /**
     * True makes the key toggle the keyboard's lock for modifierId; false toggles its active state
     * instead.
     */
    protected final boolean locking;
    protected final String modifierId;

    public ModifierKey(int x, int y, int width, int height, String modifierId, boolean locking) {
        super(x, y, width, height);
        this.locking = locking;
        this.modifierId = modifierId;
        this.setTextures("minecraft:gui/widgets/keyboard/key_shift/up", "minecraft:gui/widgets/keyboard/key_shift/down",
                "minecraft:gui/widgets/keyboard/key_shift/up_hovered", "minecraft:gui/widgets/keyboard/key_shift/down_hovered");
    }

    /**
     * A locking key shows the lock state, while a non-locking key shows its activeModifiers entry,
     * where a missing id counts as false.
     */
    @Override
    public boolean isDown(Minecraft mc, ScreenKeyboard keyboard) {
        return super.isDown(mc, keyboard) || (this.locking ? keyboard.isModifierLocked(this.modifierId) : keyboard.activeModifiers.getOrDefault(this.modifierId, false));
    }

    /**
     * Each press flips the modifier: pressing a locked modifier unlocks it, and pressing an
     * inactive one activates it.
     */
    @Override
    public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
        super.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);
        if (this.locking)
            keyboard.setModifierLock(this.modifierId, !keyboard.isModifierLocked(this.modifierId));
        else
            keyboard.setModifierState(this.modifierId, !keyboard.isModifierActive(this.modifierId));
    }

    /**
     * Maps ModifierKey to and from JSON; reading uses the DEFAULT_ constants for missing fields,
     * and writing uses them to decide what to leave out.
     */
    public static class Serializer implements JsonSerializer<ModifierKey>, JsonDeserializer<ModifierKey> {
        public static final int DEFAULT_WIDTH = 25;
        public static final int DEFAULT_HEIGHT = 18;
        public static final boolean DEFAULT_LOCKING = false;
        public static final String DEFAULT_MODIFIER_ID = ID_MODIFIER_SHIFT;
        public static final String DEFAULT_TEXTURE_UP = "minecraft:gui/widgets/keyboard/key_shift/up";
        public static final String DEFAULT_TEXTURE_DOWN = "minecraft:gui/widgets/keyboard/key_shift/down";
        public static final String DEFAULT_TEXTURE_UP_HOVERED = "minecraft:gui/widgets/keyboard/key_shift/up_hovered";
        public static final String DEFAULT_TEXTURE_DOWN_HOVERED = "minecraft:gui/widgets/keyboard/key_shift/down_hovered";

        @Override
        public ModifierKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject obj = json.getAsJsonObject();
            // x and y have no default, unlike every other field.
            int x = obj.get("x").getAsInt();
            int y = obj.get("y").getAsInt();
            int width = obj.has("width") ? obj.get("width").getAsInt() : DEFAULT_WIDTH;
            int height = obj.has("height") ? obj.get("height").getAsInt() : DEFAULT_HEIGHT;
            // The button name is upper-cased to match the enum, so "button_a" selects BUTTON_A; a
            // name with no matching constant makes valueOf throw IllegalArgumentException.
            Key.ButtonEnum button = obj.has("button") ? Key.ButtonEnum.valueOf(obj.get("button").getAsString().toUpperCase(Locale.ROOT)) : null;
            // The JSON field "toggle" sets the locking flag.
            boolean locking = obj.has("toggle") ? obj.get("toggle").getAsBoolean() : DEFAULT_LOCKING;
            String modId = obj.has("modifier") ? obj.get("modifier").getAsString() : DEFAULT_MODIFIER_ID;

            String texUp = DEFAULT_TEXTURE_UP;
            String texDown = DEFAULT_TEXTURE_DOWN;
            String texUpHovered = DEFAULT_TEXTURE_UP_HOVERED;
            String texDownHovered = DEFAULT_TEXTURE_DOWN_HOVERED;
            // Any state missing from "textures" keeps its shift default.
            if (obj.has("textures")) {
                JsonObject textures = obj.getAsJsonObject("textures");
                if (textures.has("up"))
                    texUp = textures.get("up").getAsString();
                if (textures.has("down"))
                    texDown = textures.get("down").getAsString();
                if (textures.has("up_hovered"))
                    texUpHovered = textures.get("up_hovered").getAsString();
                if (textures.has("down_hovered"))
                    texDownHovered = textures.get("down_hovered").getAsString();
            }

            ModifierKey key = new ModifierKey(x, y, width, height, modId, locking);
            // Replaces the shift textures set by the constructor with the resolved paths.
            key.setTextures(texUp, texDown, texUpHovered, texDownHovered);
            key.setControllerButton(button);
            return key;
        }

        @Override
        public JsonElement serialize(ModifierKey src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            // The type id comes from the class registry in Key.Serializer, so it matches the id
            // that deserialize dispatches on.
            object.addProperty("type", Key.Serializer.KEY_CLASS_TO_ID.get(src.getClass()));
            object.addProperty("x", src.x);
            object.addProperty("y", src.y);
            if (src.width != DEFAULT_WIDTH)
                object.addProperty("width", src.width);
            if (src.height != DEFAULT_HEIGHT)
                object.addProperty("height", src.height);
            if (src.controllerButton != null)
                object.addProperty("button", src.controllerButton.name().toLowerCase(Locale.ROOT));
            // A texture counts as custom when its registered id, as a string, differs from the
            // default path. Only custom textures are written, and the "textures" object is left
            // out when none are custom.
            boolean ku = !src.keyUp.sourceNamespaceId.toString().equals(DEFAULT_TEXTURE_UP);
            boolean kd = !src.keyDown.sourceNamespaceId.toString().equals(DEFAULT_TEXTURE_DOWN);
            boolean kuh = !src.keyUpHovered.sourceNamespaceId.toString().equals(DEFAULT_TEXTURE_UP_HOVERED);
            boolean kdh = !src.keyDownHovered.sourceNamespaceId.toString().equals(DEFAULT_TEXTURE_DOWN_HOVERED);
            if (ku || kd || kuh || kdh) {
                JsonObject textureObject = new JsonObject();
                if (ku)
                    textureObject.addProperty("up", src.keyUp.sourceNamespaceId.toString());
                if (kd)
                    textureObject.addProperty("down", src.keyDown.sourceNamespaceId.toString());
                if (kuh)
                    textureObject.addProperty("up_hovered", src.keyUpHovered.sourceNamespaceId.toString());
                if (kdh)
                    textureObject.addProperty("down_hovered", src.keyDownHovered.sourceNamespaceId.toString());
                object.add("textures", textureObject);
            }
            if (!src.modifierId.equals(DEFAULT_MODIFIER_ID))
                object.addProperty("modifier", src.modifierId);
            // Only true is written, since false is the default.
            if (src.locking)
                object.addProperty("toggle", src.locking);
            return object;
        }
    }
}

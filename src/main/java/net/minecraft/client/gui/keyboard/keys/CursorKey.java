/*
 * Defines an on-screen keyboard key that moves the keyboard editor's cursor by a fixed signed
 * offset when pressed, together with its Gson serializer and deserializer. The deserializer builds
 * a CursorKey from a JSON object. It falls back to defaults for width, height and textures when
 * they are absent, and picks the default texture set from the sign of the offset. The serializer
 * writes the same shape back, so its output can be read again by the deserializer.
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

public class CursorKey extends Key {
  /**
   * Signed number of positions passed to the editor's moveCursor on each press. It is fixed at
   * construction, and its sign also chooses between the next and last default textures when a key
   * is deserialized.
   */
  protected final int cursorOffset;

  public CursorKey(int x, int y, int width, int height, int cursorOffset) {
    super(x, y, width, height);

    this.cursorOffset = cursorOffset;
  }

  @Override
  public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
    super.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);

    keyboard.editor.moveCursor(this.cursorOffset);
  }

  /**
   * Gson adapter for CursorKey. Width and height default to 18. The four texture identifiers
   * default to the page-next set for offsets of zero or more, and to the page-last set for
   * negative offsets.
   */
  public static class Serializer implements JsonSerializer<CursorKey>, JsonDeserializer<CursorKey> {
    public static final int DEFAULT_WIDTH = 18;
    public static final int DEFAULT_HEIGHT = 18;
    public static final String DEFAULT_TEXTURE_NEXT_UP = "minecraft:gui/widgets/keyboard/key_page_next/up";
    public static final String DEFAULT_TEXTURE_NEXT_DOWN = "minecraft:gui/widgets/keyboard/key_page_next/down";
    public static final String DEFAULT_TEXTURE_NEXT_UP_HOVERED = "minecraft:gui/widgets/keyboard/key_page_next/up_hovered";
    public static final String DEFAULT_TEXTURE_NEXT_DOWN_HOVERED = "minecraft:gui/widgets/keyboard/key_page_next/down_hovered";
    public static final String DEFAULT_TEXTURE_LAST_UP = "minecraft:gui/widgets/keyboard/key_page_last/up";
    public static final String DEFAULT_TEXTURE_LAST_DOWN = "minecraft:gui/widgets/keyboard/key_page_last/down";
    public static final String DEFAULT_TEXTURE_LAST_UP_HOVERED = "minecraft:gui/widgets/keyboard/key_page_last/up_hovered";
    public static final String DEFAULT_TEXTURE_LAST_DOWN_HOVERED = "minecraft:gui/widgets/keyboard/key_page_last/down_hovered";

    @Override
    public CursorKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      JsonObject obj = json.getAsJsonObject();

      // x, y and offset have no defaults. If one is absent, get returns null and the getAsInt call
      // throws, so every layout entry must give all three.
      int x = obj.get("x").getAsInt();
      int y = obj.get("y").getAsInt();

      int width = Serializer.DEFAULT_WIDTH;
      if(obj.has("width")) width = obj.get("width").getAsInt();

      int height = Serializer.DEFAULT_HEIGHT;
      if(obj.has("height")) height = obj.get("height").getAsInt();

      ButtonEnum button = null;
      // The button name is upper-cased with Locale.ROOT so that, e.g., "a" matches constant A
      // regardless of the default locale. A name with no matching constant makes valueOf throw
      // IllegalArgumentException.
      if(obj.has("button")) button = ButtonEnum.valueOf(obj.get("button").getAsString().toUpperCase(Locale.ROOT));

      int amount = obj.get("offset").getAsInt();
      // Zero counts as forward: offset 0 or 1 picks key_page_next textures, while offset -1 picks
      // key_page_last ones. Any entry inside "textures" then replaces its own default
      // individually.
      String texUp = amount >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_UP : Serializer.DEFAULT_TEXTURE_LAST_UP;
      String texDown = amount >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_DOWN : Serializer.DEFAULT_TEXTURE_LAST_DOWN;
      String texUpHovered = amount >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_UP_HOVERED : Serializer.DEFAULT_TEXTURE_LAST_UP_HOVERED;
      String texDownHovered = amount >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_DOWN_HOVERED : Serializer.DEFAULT_TEXTURE_LAST_DOWN_HOVERED;
      if(obj.has("textures")) {
        JsonObject textures = obj.getAsJsonObject("textures");
        if(textures.has("up")) texUp = textures.get("up").getAsString();
        if(textures.has("down")) texDown = textures.get("down").getAsString();
        if(textures.has("up_hovered")) texUpHovered = textures.get("up_hovered").getAsString();
        if(textures.has("down_hovered")) texDownHovered = textures.get("down_hovered").getAsString();
      }

      // Textures and the controller button are applied after construction. The button stays null
      // when the JSON has no "button" entry.
      CursorKey key = new CursorKey(x, y, width, height, amount);

      key.setTextures(texUp, texDown, texUpHovered, texDownHovered);
      key.setControllerButton(button);

      return key;
    }

    @Override
    public JsonElement serialize(CursorKey src, Type typeOfSrc, JsonSerializationContext context) {
      JsonObject object = new JsonObject();

      // The type id is looked up from the runtime class of the key. The deserialize method here
      // does not read it.
      object.addProperty("type", Key.Serializer.KEY_CLASS_TO_ID.get(src.getClass()));

      object.addProperty("x", src.x);
      object.addProperty("y", src.y);

      // Width and height are omitted when they equal 18, the same values deserialize falls back
      // to.
      if(src.width != Serializer.DEFAULT_WIDTH) {
        object.addProperty("width", src.width);
      }
      if(src.height != Serializer.DEFAULT_HEIGHT) {
        object.addProperty("height", src.height);
      }
      if(src.controllerButton != null) {
        object.addProperty("button", src.controllerButton.name().toLowerCase(Locale.ROOT));
      }

      // Textures are always written, since the default depends on the offset direction
      boolean includeUp = true;
      boolean includeDown = true;
      boolean includeUpHovered = true;
      boolean includeDownHovered = true;
      if(includeUp || includeDown || includeUpHovered || includeDownHovered) {
        JsonObject textureObject = new JsonObject();
        if(includeUp) textureObject.addProperty("up", src.keyUp.sourceNamespaceId.toString());
        if(includeDown) textureObject.addProperty("down", src.keyDown.sourceNamespaceId.toString());
        if(includeUpHovered) textureObject.addProperty("up_hovered", src.keyUpHovered.sourceNamespaceId.toString());
        if(includeDownHovered) textureObject.addProperty("down_hovered", src.keyDownHovered.sourceNamespaceId.toString());
        object.add("textures", textureObject);
      }

      // Written last, but deserialize finds it regardless of position, since JSON object entries
      // are looked up by name.
      object.addProperty("offset", src.cursorOffset);

      return object;
    }
  }
}

/*
 * Defines a keyboard key whose press closes the ScreenKeyboard, together with its Gson adapter.
 * Its defaults are fixed rather than direction-dependent: a 25 by 18 size and the key_enter
 * texture set, which the constructor already applies. Deserialization fills absent fields from
 * those defaults, and serialization leaves out every field still equal to its default, so the two
 * directions mirror each other.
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

public class EnterKey extends Key {
  public EnterKey(int x, int y, int width, int height) {
    super(x, y, width, height);

    // Applies the default key_enter textures so that a key built directly in code has textures.
    // deserialize calls setTextures again afterwards with any overrides.
    this.setTextures(
      Serializer.DEFAULT_TEXTURE_UP,
      Serializer.DEFAULT_TEXTURE_DOWN,
      Serializer.DEFAULT_TEXTURE_UP_HOVERED,
      Serializer.DEFAULT_TEXTURE_DOWN_HOVERED
    );
  }

  @Override
  public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
    super.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);

    keyboard.close();
  }

  public static class Serializer implements JsonSerializer<EnterKey>, JsonDeserializer<EnterKey> {
    public static final int DEFAULT_WIDTH = 25;
    public static final int DEFAULT_HEIGHT = 18;
    public static final String DEFAULT_TEXTURE_UP = "minecraft:gui/widgets/keyboard/key_enter/up";
    public static final String DEFAULT_TEXTURE_DOWN = "minecraft:gui/widgets/keyboard/key_enter/down";
    public static final String DEFAULT_TEXTURE_UP_HOVERED = "minecraft:gui/widgets/keyboard/key_enter/up_hovered";
    public static final String DEFAULT_TEXTURE_DOWN_HOVERED = "minecraft:gui/widgets/keyboard/key_enter/down_hovered";

    @Override
    public EnterKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      JsonObject obj = json.getAsJsonObject();

      // x and y are required; if one is missing, get returns null and the read throws.
      int x = obj.get("x").getAsInt();
      int y = obj.get("y").getAsInt();

      int width = Serializer.DEFAULT_WIDTH;
      if(obj.has("width")) width = obj.get("width").getAsInt();

      int height = Serializer.DEFAULT_HEIGHT;
      if(obj.has("height")) height = obj.get("height").getAsInt();

      ButtonEnum button = null;
      // Matched case-insensitively against ButtonEnum via Locale.ROOT upper-casing. An unknown
      // name throws IllegalArgumentException from valueOf.
      if(obj.has("button")) button = ButtonEnum.valueOf(obj.get("button").getAsString().toUpperCase(Locale.ROOT));

      String texUp = Serializer.DEFAULT_TEXTURE_UP;
      String texDown = Serializer.DEFAULT_TEXTURE_DOWN;
      String texUpHovered = Serializer.DEFAULT_TEXTURE_UP_HOVERED;
      String texDownHovered = Serializer.DEFAULT_TEXTURE_DOWN_HOVERED;
      // Each of the four texture entries is optional and overrides only its own default. For
      // example, {"textures":{"up":"ns:path"}} keeps the other three key_enter textures.
      if(obj.has("textures")) {
        JsonObject textures = obj.getAsJsonObject("textures");
        if(textures.has("up")) texUp = textures.get("up").getAsString();
        if(textures.has("down")) texDown = textures.get("down").getAsString();
        if(textures.has("up_hovered")) texUpHovered = textures.get("up_hovered").getAsString();
        if(textures.has("down_hovered")) texDownHovered = textures.get("down_hovered").getAsString();
      }

      EnterKey key = new EnterKey(x, y, width, height);

      key.setTextures(texUp, texDown, texUpHovered, texDownHovered);
      key.setControllerButton(button);

      return key;
    }

    @Override
    public JsonElement serialize(EnterKey src, Type typeOfSrc, JsonSerializationContext context) {
      JsonObject object = new JsonObject();

      object.addProperty("type", Key.Serializer.KEY_CLASS_TO_ID.get(src.getClass()));

      object.addProperty("x", src.x);
      object.addProperty("y", src.y);

      // Size fields are written only when they differ from 25 and 18. For example, a key 25 wide
      // and 20 high writes height but not width.
      if(src.width != Serializer.DEFAULT_WIDTH) {
        object.addProperty("width", src.width);
      }
      if(src.height != Serializer.DEFAULT_HEIGHT) {
        object.addProperty("height", src.height);
      }
      if(src.controllerButton != null) {
        object.addProperty("button", src.controllerButton.name().toLowerCase(Locale.ROOT));
      }

      // Each texture is compared as a string against its default, and only the differing ones are
      // written. The whole "textures" object is skipped when all four match, and deserialize turns
      // that absence back into the same defaults.
      boolean includeUp = !src.keyUp.sourceNamespaceId.toString().equals(Serializer.DEFAULT_TEXTURE_UP);
      boolean includeDown = !src.keyDown.sourceNamespaceId.toString().equals(Serializer.DEFAULT_TEXTURE_DOWN);
      boolean includeUpHovered = !src.keyUpHovered.sourceNamespaceId.toString().equals(Serializer.DEFAULT_TEXTURE_UP_HOVERED);
      boolean includeDownHovered = !src.keyDownHovered.sourceNamespaceId.toString().equals(Serializer.DEFAULT_TEXTURE_DOWN_HOVERED);
      if(includeUp || includeDown || includeUpHovered || includeDownHovered) {
        JsonObject textureObject = new JsonObject();
        if(includeUp) textureObject.addProperty("up", src.keyUp.sourceNamespaceId.toString());
        if(includeDown) textureObject.addProperty("down", src.keyDown.sourceNamespaceId.toString());
        if(includeUpHovered) textureObject.addProperty("up_hovered", src.keyUpHovered.sourceNamespaceId.toString());
        if(includeDownHovered) textureObject.addProperty("down_hovered", src.keyDownHovered.sourceNamespaceId.toString());
        object.add("textures", textureObject);
      }

      return object;
    }
  }
}

/*
 * Defines a keyboard key that changes the ScreenKeyboard's current group when pressed, in one of
 * three modes, along with its Gson adapter. SET passes a fixed number to setGroup, OFFSET passes
 * it to shiftGroup, and TOGGLE alternates between two group numbers depending on getGroup. The
 * deserializer reads mode-specific fields (amount, or page1 and page2 for TOGGLE) and picks
 * default textures from the sign of the first number. The serializer always writes mode and
 * textures, so its output reads back to the same key.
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

public class GroupKey extends Key {
  /**
   * Chooses which branch pressAction takes.
   */
  protected final Mode mode;
  /**
   * Group number for SET, step for OFFSET, and first toggle group for TOGGLE. amount2 is read only
   * in TOGGLE mode.
   */
  protected final int amount;
  protected final int amount2;

  public GroupKey(int x, int y, int width, int height, Mode mode, int amount, int amount2) {
    super(x, y, width, height);

    this.mode = mode;
    this.amount = amount;
    this.amount2 = amount2;
  }

  @Override
  public void pressAction(Minecraft mc, ScreenKeyboard keyboard, int originX, int originY, int mouseX, int mouseY) {
    super.pressAction(mc, keyboard, originX, originY, mouseX, mouseY);

    // TOGGLE example with amount 0 and amount2 1: current group 0 goes to 1, and group 1 goes to
    // 0. Any other group, such as 3, goes to 0, so a press from an unrelated group lands on amount
    // first.
    switch(this.mode) {
      case SET:
        keyboard.setGroup(this.amount);
        break;
      case OFFSET:
        keyboard.shiftGroup(this.amount);
        break;
      case TOGGLE:
        if(keyboard.getGroup() == this.amount) {
          keyboard.setGroup(this.amount2);
        } else {
          keyboard.setGroup(this.amount);
        }
        break;
    }
  }

  /**
   * Gson adapter for GroupKey. Defaults are 18 by 18 and mode OFFSET, with next or last page
   * textures chosen by the sign of the first amount.
   */
  public static class Serializer implements JsonSerializer<GroupKey>, JsonDeserializer<GroupKey> {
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

    public static final Mode DEFAULT_MODE = Mode.OFFSET;

    @Override
    public GroupKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      JsonObject obj = json.getAsJsonObject();

      int x = obj.get("x").getAsInt();
      int y = obj.get("y").getAsInt();

      int width = Serializer.DEFAULT_WIDTH;
      if(obj.has("width")) width = obj.get("width").getAsInt();

      int height = Serializer.DEFAULT_HEIGHT;
      if(obj.has("height")) height = obj.get("height").getAsInt();

      ButtonEnum button = null;
      if(obj.has("button")) button = ButtonEnum.valueOf(obj.get("button").getAsString().toUpperCase(Locale.ROOT));

      Mode mode = Serializer.DEFAULT_MODE;
      // The mode name is matched case-insensitively via Locale.ROOT. An absent mode means OFFSET,
      // and an unknown one makes valueOf throw.
      if(obj.has("mode")) mode = Mode.valueOf(obj.get("mode").getAsString().toUpperCase(Locale.ROOT));
      int amount1, amount2;
      // TOGGLE requires page1 and page2. SET and OFFSET require amount and copy it into amount2 so
      // the field is always set, though pressAction ignores amount2 in those modes.
      switch(mode) {
        case TOGGLE:
          amount1 = obj.get("page1").getAsInt();
          amount2 = obj.get("page2").getAsInt();
          break;
        default:
          amount1 = obj.get("amount").getAsInt();
          amount2 = amount1;
      }

      // For TOGGLE the sign of page1 decides the default: page1 of 2 gives key_page_next textures,
      // while page1 of -1 gives key_page_last ones.
      String texUp = amount1 >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_UP : Serializer.DEFAULT_TEXTURE_LAST_UP;
      String texDown = amount1 >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_DOWN : Serializer.DEFAULT_TEXTURE_LAST_DOWN;
      String texUpHovered = amount1 >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_UP_HOVERED : Serializer.DEFAULT_TEXTURE_LAST_UP_HOVERED;
      String texDownHovered = amount1 >= 0 ? Serializer.DEFAULT_TEXTURE_NEXT_DOWN_HOVERED : Serializer.DEFAULT_TEXTURE_LAST_DOWN_HOVERED;
      if(obj.has("textures")) {
        JsonObject textures = obj.getAsJsonObject("textures");
        if(textures.has("up")) texUp = textures.get("up").getAsString();
        if(textures.has("down")) texDown = textures.get("down").getAsString();
        if(textures.has("up_hovered")) texUpHovered = textures.get("up_hovered").getAsString();
        if(textures.has("down_hovered")) texDownHovered = textures.get("down_hovered").getAsString();
      }

      GroupKey key = new GroupKey(x, y, width, height, mode, amount1, amount2);

      key.setTextures(texUp, texDown, texUpHovered, texDownHovered);
      key.setControllerButton(button);

      return key;
    }

    @Override
    public JsonElement serialize(GroupKey src, Type typeOfSrc, JsonSerializationContext context) {
      JsonObject object = new JsonObject();

      object.addProperty("type", Key.Serializer.KEY_CLASS_TO_ID.get(src.getClass()));

      object.addProperty("x", src.x);
      object.addProperty("y", src.y);

      if(src.width != Serializer.DEFAULT_WIDTH) {
        object.addProperty("width", src.width);
      }
      if(src.height != Serializer.DEFAULT_HEIGHT) {
        object.addProperty("height", src.height);
      }
      if(src.controllerButton != null) {
        object.addProperty("button", src.controllerButton.name().toLowerCase(Locale.ROOT));
      }

      // Textures are always written, since the default depends on the amount direction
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

      // Mode is written even when it is the OFFSET default, lower-cased to match what deserialize
      // accepts.
      object.addProperty("mode", src.mode.name().toLowerCase(Locale.ROOT));
      // Field names mirror deserialize: page1 and page2 for TOGGLE, otherwise amount alone, since
      // deserialize rebuilds amount2 from amount.
      switch(src.mode) {
        case TOGGLE:
          object.addProperty("page1", src.amount);
          object.addProperty("page2", src.amount2);
          break;
        default:
          object.addProperty("amount", src.amount);
      }

      return object;
    }
  }

  /**
   * Selects how pressAction treats amount and amount2. The names are stored lower-case in JSON and
   * upper-cased again when read.
   */
  public enum Mode {
    SET, OFFSET, TOGGLE
  }
}

/*
 * Builds and draws item tooltips. getTooltipText builds a colour-coded string from an item stack,
 * the slot holding it, the modifier keys held and game settings. render wraps a string with the
 * font renderer, moves the box so it stays on screen and draws a style background behind the text.
 * Styles live in the static styleMap and stylesIdList, which reloadStyles rebuilds from the
 * texture packs. drawBackground looks up the style named by the tooltipStyle setting and falls
 * back to the built-in default, and because the collections are static, every instance sees the
 * result of the last reload.
 */
package net.minecraft.client.gui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.mojang.logging.LogUtils;
import com.mojang.nbt.tags.CompoundTag;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.guidebook.SlotGuidebook;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryTrommel;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.player.inventory.slot.SlotResult;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

public class TooltipElement extends Gui {

    protected static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Maps style id to style; empty until reloadStyles runs, and drawing uses defaultStyle for any
     * id not found here.
     */
    public static final Map<String, Style> styleMap = new HashMap<>();
    /**
     * Style ids in load order with no duplicates; "default" is always present after a reload.
     */
    public static final List<String> stylesIdList = new ArrayList<>();
    /**
     * Fallback style with padding 3 on each side, used when the setting names no loaded style.
     */
    protected static final Style defaultStyle = new Style("default", "default", 3, 3, 3, 3);

    Minecraft mc;
    FontRenderer fontRenderer;

    public static final int BASE_PADDING = 3;
    public static final int LINE_SPACING = 3;

    public TooltipElement(Minecraft mc) {
        this.mc = mc;
        this.fontRenderer = mc.font;
    }

    public void render(CharSequence string, int x, int y, int offsetX, int offsetY) {
        // Short form with no size limits and screen-edge offsetting turned on.
        render(string, x, y, offsetX, offsetY, -1, -1, true);
    }

    public void render(CharSequence chars, int x, int y, int offsetX, int offsetY, int maxWidth, int maxHeight, boolean canOffset) {
        // -1 means no limit.
        maxWidth = maxWidth == -1 ? Integer.MAX_VALUE : maxWidth;
        maxHeight = maxHeight == -1 ? Integer.MAX_VALUE : maxHeight;
        List<String> lines = new ArrayList<>();
        fontRenderer.splitCharsIntoLines(chars, maxWidth, lines);
        int width = 0;
        for (String line : lines) {
            // The box width is the widest wrapped line minus one pixel.
            width = Math.max(width, fontRenderer.stringWidth(line) - 1);
        }
        int height = MathHelper.ceil(fontRenderer.heightOfLines(lines, maxWidth) - 1.0);

        // If the box would pass the right edge of the screen, it is mirrored to the left of the
        // anchor: x 600, offsetX 12 and width 80 on a 640-wide screen give offsetX -92, so the box
        // starts at 508.
        if(canOffset && x + offsetX + width > mc.resolution.getScaledWidthScreenCoords()) {
            offsetX = -offsetX - width;
        }

        if(canOffset) {
            // Lifts the box by however far it would pass the bottom edge. The max with 0 means it
            // is never pushed down: y 350, height 40 and offsetY 0 on a 360-high screen lift it by
            // 30.
            offsetY -= Math.max(0, y + height + offsetY - mc.resolution.getScaledHeightScreenCoords());
        }

        x += offsetX;
        y += offsetY;

        // Inset of the text from the box corner; 0 here, but subclasses can override getPadding.
        int padding = getPadding();

        // The background is drawn first so the text lands on top of it.
        drawBackground(x, y, x + width, y + height);
        fontRenderer.renderWidthConstrained(Tessellator.instance, chars, x + padding, y + padding, maxWidth).call();
    }

    public int getPadding() {
        return 0;
    }

    /**
     * Applies the same right-edge and bottom-edge adjustment as render, without the canOffset
     * switch, and returns the top-left corner that was drawn.
     */
    public int[] drawBackground(int x, int y, int offsetX, int offsetY, int width, int height) {
        if(x + offsetX + width > mc.resolution.getScaledWidthScreenCoords()) {
            offsetX = -offsetX - width;
        }
        offsetY -= Math.max(0, y + height + offsetY - mc.resolution.getScaledHeightScreenCoords());
        x += offsetX;
        y += offsetY;
        return drawBackground(x, y, x + width, y + height);
    }

    /**
     * Draws the inner panel 2 pixels beyond the text box on each side, then the border icon
     * stretched further by the style's padding; returns the top-left corner of the text box.
     */
    private int[] drawBackground(int minX, int minY, int maxX, int maxY) {
        Style style = styleMap.getOrDefault(mc.gameSettings.tooltipStyle.value, defaultStyle);

        if(style != null) {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            drawGuiIcon(minX - 2, minY - 2, maxX - minX + 4, maxY - minY + 4, style.getInnerIcon());
            // With the default padding of 3, the border reaches 5 pixels past the text box on
            // every side.
            drawGuiIcon(minX - 2 - style.paddingLeft, minY - 2 - style.paddingTop, maxX - minX + 4 + style.paddingLeft + style.paddingRight, maxY - minY + 4 + style.paddingTop + style.paddingBottom, style.getBorderIcon());

            GL11.glDisable(GL11.GL_BLEND);
        }

        return new int[] { minX, minY };
    }

    /**
     * The first line is the item name, followed by optional lines for debug data, trommel chance,
     * durability, description or prompt, and crafting hints. An item that is not discovered shows
     * only a masked name.
     */
    public String getTooltipText(ItemStack itemStack, boolean showDescription, Slot slot) {
        I18n trans = I18n.getInstance();
        StringBuilder text = new StringBuilder();

        // With no slot, the item counts as discovered and no modifier keys are read.
        boolean discovered = true;

        boolean ctrlPressed = false;
        boolean shiftPressed = false;

        boolean debug = mc.gameSettings.showItemDebugInfo.value;

        if(slot != null) {
            discovered = slot.getIsDiscovered(mc.thePlayer);
            // In a crafting result slot, the held modifiers choose the crafting hint and the
            // description is suppressed.
            if(slot instanceof SlotResult) {
                ctrlPressed = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
                shiftPressed = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
                showDescription = false;
                // The swap setting exchanges the meanings of Ctrl and Shift.
                if(mc.gameSettings.swapCraftingButtons.value) {
                    boolean temp = shiftPressed;
                    shiftPressed = ctrlPressed;
                    ctrlPressed = temp;
                }
            }
        }

        if(discovered) {
            text.append(TextFormatting.get(itemStack.getDisplayColor()));

            text.append(itemStack.getDisplayName());
            if (itemStack.getData().containsKey("tileEntityData")) {
                // Marks stacks that carry tileEntityData, then restores the item colour for the
                // rest of the title.
                text.append(" ").append(TextFormatting.MAGENTA).append(TextFormatting.ITALIC).append("+NBT").append(TextFormatting.RESET).append(TextFormatting.get(itemStack.getDisplayColor()));
            }

            if (debug) {
                text.append(" #").append(itemStack.itemID).append(":").append(itemStack.getMetadata());
            }

            // For a guidebook slot showing a trommel recipe, a stack that does not match the input
            // is treated as an output, and its share of the weighted output bag is shown with two
            // decimals.
            if(slot instanceof SlotGuidebook && ((SlotGuidebook) slot).recipe != null && ((SlotGuidebook) slot).recipe instanceof RecipeEntryTrommel) {
                RecipeSymbol input = (RecipeSymbol) ((SlotGuidebook) slot).recipe.getInput();
                if(!input.matches(slot.getItemStack())) {
                    WeightedRandomBag<?> bag = (WeightedRandomBag<?>) ((SlotGuidebook) slot).recipe.getOutput();
                    double percent = (bag.getAsPercentage(slot.getItemStack()));
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append(String.format("%.2f", percent)).append("%");
                }
            }

            if(debug) {
                text.append('\n').append(TextFormatting.LIGHT_GRAY).append(itemStack.getItem().namespaceID);
                text.append('\n').append(TextFormatting.LIGHT_GRAY).append(itemStack.getItemKey());
                CompoundTag data = itemStack.getData();
                if (data != null) {
                    // Counts only the top-level tags of the stack data.
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("NBT: ").append(((Map<?, ?>) data.getValue()).size()).append(" Tags");
                }
                if (slot instanceof SlotGuidebook) {
                    if(((SlotGuidebook) slot).recipe != null) {
                        text.append('\n').append(TextFormatting.GRAY).append(((SlotGuidebook) slot).recipe.toString());
                    }
                    if(((SlotGuidebook) slot).symbol != null && ((SlotGuidebook) slot).symbol.getItemGroup() != null) {
                        text.append('\n').append(TextFormatting.GRAY).append("Accepts any: ").append(((SlotGuidebook) slot).symbol.getItemGroup());
                    }
                }
            }

            // Shown only with item debug info on and no description. Remaining uses are max damage
            // minus metadata, and both numbers get +1, so max 250 with metadata 50 shows "201 /
            // 251".
            if (itemStack.isItemStackDamageable() && !showDescription && mc.gameSettings.showItemDebugInfo.value) {
                int durability = itemStack.getMaxDamage();
                int remainingUses = durability - itemStack.getMetadata();
                text.append('\n').append(TextFormatting.LIGHT_GRAY).append(remainingUses + 1).append(" / ").append(durability + 1);
            }

            // The description is shown when asked for; otherwise a prompt naming the description
            // key is shown, except in result slots.
            if(showDescription) {
                text.append('\n').append(formatDescription(itemStack.getItemDescription(), 16));
            } else if(!(slot instanceof SlotResult)) {
                text.append('\n').append(formatDescription(trans.translateKeyAndFormat("gui.tooltip.prompt.description", mc.gameSettings.keyDescription.getKeyName()), 16));
            }

            if(slot instanceof SlotResult) {
                // At most one of the three hints applies, decided by which modifiers are held.
                if (shiftPressed && !ctrlPressed) {
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("Craft Stack");
                }
                if (ctrlPressed && !shiftPressed) {
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("Craft Once");
                }
                if (ctrlPressed && shiftPressed) {
                    text.append('\n').append(TextFormatting.LIGHT_GRAY).append("Craft All");
                }
            }
        } else {
            // Masks letters and digits with '?' but keeps spaces and punctuation, so "Iron Ore"
            // becomes "???? ???".
            String translatedName = itemStack.getDisplayName();
            for (char c : translatedName.toCharArray()) {
                if (Character.isLetterOrDigit(c)) {
                    text.append("?");
                } else {
                    text.append(c);
                }
            }
            if(showDescription) {
                text.append('\n').append(trans.translateKey("item.unknown.desc"));
            }
        }

        return text.toString();
    }

    public String getTooltipText(ItemStack itemStack, boolean showDescription) {
        return getTooltipText(itemStack, showDescription, null);
    }

    /**
     * Only non-space characters count toward the line length, and a line breaks at the first space
     * after more than preferredLineLength of them. That space is dropped and each new line sets
     * light grey again, so words are never split: with 16, a 17-letter run is followed by a break
     * at the next space.
     */
    private static String formatDescription(String description, int preferredLineLength) {
        StringBuilder string = new StringBuilder();
        string.append(TextFormatting.LIGHT_GRAY);
        int lineLength = 0;
        for(int i = 0; i < description.length(); i++) {
            char c = description.charAt(i);
            if(c == ' ') {
                if(lineLength > preferredLineLength) {
                    lineLength = 0;
                    string.append("\n").append(TextFormatting.LIGHT_GRAY);
                } else {
                    string.append(c);
                }
            } else {
                lineLength++;
                string.append(c);
            }
        }
        return string.toString();
    }

    /**
     * Rebuilds the style list in two passes: first it collects ids from each pack's styles.json,
     * then it loads each id's properties.json, using default padding when that file is missing.
     */
    public static void reloadStyles(@NotNull TexturePackList packList) {
        styleMap.clear();
        stylesIdList.clear();

        List<TexturePack> packs = new ArrayList<>();

        packs.add(packList.getDefaultTexturePack());
        packs.addAll(packList.selectedPacks);

        Collection<String> styleIds = new ArrayList<>();

        styleIds.add("default");

        // Walks the packs backwards, so the last selected pack comes first and the default pack
        // last. A pack with "replace" set drops every id gathered so far, including "default" and
        // ids from packs later in the list.
        for(int i = packs.size() - 1; i >= 0; i--) {
            TexturePack pack = packs.get(i);
            try (InputStream stream = pack.getResourceAsStream("/assets/minecraft/textures/gui/sprites/tooltip/styles.json")) {
                if (stream != null) {
                    JsonObject typesList = JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonObject();
                    // "replace" is optional and defaults to false.
                    boolean replace = typesList.has("replace") ? typesList.get("replace").getAsBoolean() : false;
                    if(replace) {
                        styleIds.clear();
                    }
                    JsonArray types = typesList.getAsJsonArray("styles");
                    for (JsonElement type : types) {
                        String styleId = type.getAsString();
                        // Duplicate ids keep their first position.
                        if(!styleIds.contains(styleId)) {
                            styleIds.add(type.getAsString());
                        }
                    }
                }
            } catch (IOException e) {
                LOGGER.error("Failed to load styles data!", e);
            } catch (RuntimeException e) {
                LOGGER.error("Error occurred while parsing 'styles.json'!", e);
            }
        }

        for(String styleId : styleIds) {
            JsonObject properties = null;

            try(InputStream stream = packList.getResourceAsStream("/assets/minecraft/textures/gui/sprites/tooltip/" + styleId + "/properties.json")) {
                if (stream != null) {
                    properties = JsonParser.parseReader(new JsonReader(new InputStreamReader(stream))).getAsJsonObject();
                }
            } catch (IOException e) {
                LOGGER.error("Failed to load style '{}' properties json!", styleId, e);
            } catch (RuntimeException e) {
                LOGGER.error("Error occurred while parsing '{}/properties.json'!", styleId, e);
            }

            Style style;
            // With no readable properties, the style gets padding 3 on each side and the key
            // options.tooltipStyle.<id>.
            if(properties == null) {
                style = new Style(styleId, String.format("options.tooltipStyle.%s", styleId), BASE_PADDING, BASE_PADDING, BASE_PADDING, BASE_PADDING);
            } else {
                String key = properties.has("key") ? properties.get("key").getAsString() : String.format("options.tooltipStyle.%s", styleId);
                int paddingTop, paddingBottom, paddingLeft, paddingRight;
                if (properties.has("padding")) {
                    JsonElement padding = properties.get("padding");
                    if(padding.isJsonPrimitive()) {
                        // A single number sets all four sides; an object sets each side, and any
                        // side it leaves out gets 3.
                        paddingTop = paddingBottom = paddingLeft = paddingRight = padding.getAsInt();
                    } else {
                        JsonObject paddingObject = padding.getAsJsonObject();
                        paddingTop = paddingObject.has("top") ? paddingObject.get("top").getAsInt() : BASE_PADDING;
                        paddingBottom = paddingObject.has("bottom") ? paddingObject.get("bottom").getAsInt() : BASE_PADDING;
                        paddingLeft = paddingObject.has("left") ? paddingObject.get("left").getAsInt() : BASE_PADDING;
                        paddingRight = paddingObject.has("right") ? paddingObject.get("right").getAsInt() : BASE_PADDING;
                    }
                } else {
                    paddingTop = BASE_PADDING;
                    paddingBottom = BASE_PADDING;
                    paddingLeft = BASE_PADDING;
                    paddingRight = BASE_PADDING;
                }
                style = new Style(styleId, key, paddingTop, paddingBottom, paddingLeft, paddingRight);
            }

            styleMap.put(styleId, style);
            stylesIdList.add(styleId);
        }

        // Puts back "default", at the end of the list, if a replacing pack removed it.
        if(!styleMap.containsKey("default")) {
            styleMap.put("default", defaultStyle);
            stylesIdList.add("default");
        }

        // If the current setting's value index is -1, the setting is reset to "default".
        if(Minecraft.getMinecraft().gameSettings.tooltipStyle.getValueIndex() == -1) {
            Minecraft.getMinecraft().gameSettings.tooltipStyle.set("default");
        }
    }

    /**
     * Holds a style's padding together with its inner and border icons, which are looked up once,
     * when the style is built, from paths containing its id.
     */
    public static class Style {

        public final String id;
        public final String translationKey;
        public final int paddingTop;
        public final int paddingBottom;
        public final int paddingLeft;
        public final int paddingRight;

        private final IconCoordinate innerIcon;
        private final IconCoordinate borderIcon;

        public Style(String id, String translationKey, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            this.id = id;
            this.translationKey = translationKey;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;

            this.innerIcon = TextureRegistry.getTexture("minecraft:gui/tooltip/" + id + "/inner");
            this.borderIcon = TextureRegistry.getTexture("minecraft:gui/tooltip/" + id + "/border");
        }

        public IconCoordinate getInnerIcon() {
            return innerIcon;
        }

        public IconCoordinate getBorderIcon() {
            return borderIcon;
        }
    }

}

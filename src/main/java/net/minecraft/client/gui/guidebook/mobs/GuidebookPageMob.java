/*
 * Shows one mob's guidebook page: its name, its health as hearts or a number, its score, a wrapped
 * description, a grid of drop slots with amount labels and tooltips, and a 3D preview that turns
 * toward the mouse. Whether the mob counts as discovered comes from its encounter statistic and is
 * recomputed on every foreground render; creative mode or a disabled hide-undiscovered setting
 * forces it on. While the mob is undiscovered, the name becomes question marks, the description is
 * replaced, and the stats, drops, preview, tooltips and variant clicks are withheld. The
 * constructor builds one example mob in an empty world and one slot per drop, in order, so a
 * drop's array index matches its slot's list index.
 */
package net.minecraft.client.gui.guidebook.mobs;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.guidebook.GuidebookPage;
import net.minecraft.client.gui.guidebook.GuidebookSection;
import net.minecraft.client.gui.guidebook.SlotGuidebook;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.slf4j.Logger;

public class GuidebookPageMob extends GuidebookPage {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Class<? extends Entity> mobClass;
    private final MobInfoRegistry.MobInfo mobInfo;
    /**
     * Built once per page by reflection; it is null when construction fails, and then the preview
     * and variant clicking are skipped.
     */
    private final Mob example;

    /**
     * Both stay null when the mob has no drops, which is why renderOverlay checks slots before
     * using them.
     */
    private List<SlotGuidebook> slots;
    private Map<MobInfoRegistry.MobDrop, SlotGuidebook> dropSlotMap;

    /**
     * Static, so every mob page shares them; they are created once when the class is initialised.
     */
    private final static Minecraft mc = Minecraft.getMinecraft();
    private final static ItemElement itemElement = new ItemElement(mc);
    private final static TooltipElement tooltipElement = new TooltipElement(mc);

    private boolean discovered;

    public GuidebookPageMob(GuidebookSection section, Class<? extends Entity> mobClass, MobInfoRegistry.MobInfo mobInfo) {
        super(section);
        this.mobClass = mobClass;
        this.mobInfo = mobInfo;

        Mob example = null;
        try {
            // Needs a public constructor taking a World; any failure, including a class that is
            // not a Mob, is logged and leaves example null.
            example = (Mob) mobClass.getConstructor(World.class).newInstance(WorldClient.EMPTY_WORLD);
        } catch (Exception e) {
            LOGGER.error("Failed to create example instance of mob '{}'!", mobClass.getSimpleName(), e);
        }
        this.example = example;

        // Setting variant 0 makes the preview start from the same skin each time a page is built.
        if (example != null) example.setSkinVariant(0);
        if (mobInfo.getDrops() != null && mobInfo.getDrops().length > 0) {
            slots = new ArrayList<>();
            dropSlotMap = new HashMap<>();
            for (int i = 0; i < mobInfo.getDrops().length; i++) {
                MobInfoRegistry.MobDrop drop = mobInfo.getDrops()[i];
                // Slots are created at 0,0 and are placed by renderForeground on every frame.
                SlotGuidebook slot = new SlotGuidebook(i, 0, 0, new RecipeSymbol(drop.getStack()), false, null);
                slots.add(slot);
                dropSlotMap.put(drop, slot);
            }
        }

        // This is only a starting value; renderForeground recomputes it and applies the creative
        // and settings overrides.
        this.discovered = (mc.statsCounter.readStat(StatList.mobEncounterStats.get(EntityDispatcher.idForClass(this.mobClass))) > 0);
    }

    /**
     * Wraps translated text into lines no wider than 142 pixels by adding words one at a time and
     * starting a new line when the next word would overflow. A word containing newlines has its
     * carriage returns dropped and is split at them, and each part after the first begins a new
     * line. Every line keeps a trailing space, and the last partial line is always added, so empty
     * text still yields one line.
     */
    private static String[] createDescLines(FontRenderer sr, String languageKey) {
        String[] words = I18n.getInstance().translateKey(languageKey).split(" ");
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            if (sr.stringWidthDouble(line + " " + word) > 142) {
                lines.add(line.toString());
                line = new StringBuilder();
            }
            if (word.contains("\n")) {
                word = word.replace("\r", "");
                String[] wordParts = word.split("\n");
                for (int i = 0; i < wordParts.length; i++) {
                    if (i > 0) {
                        lines.add(line.toString());
                        line = new StringBuilder();
                    }
                    line.append(wordParts[i]).append(" ");
                }
            } else {
                line.append(word).append(" ");
            }
        }
        lines.add(line.toString());
        return lines.toArray(new String[0]);
    }

    @Override
    protected void renderBackground(TextureManager re, int x, int y) {
        GL11.glColor4f(1f, 1f, 1f, 1f);
        re.bindTexture(re.loadTexture("/assets/minecraft/textures/gui/container/guidebook/mob.png"));
        drawTexturedModalRect(x, y, 0, 0, 158, 220);
    }

    @Override
    protected void renderForeground(TextureManager re, FontRenderer sr, int x, int y, int mouseX, int mouseY, float partialTicks) {
        // Recomputed every frame so that a mob encountered while the book is open appears without
        // the page being rebuilt.
        this.discovered = (mc.statsCounter.readStat(StatList.mobEncounterStats.get(EntityDispatcher.idForClass(this.mobClass))) > 0);
        if (mc.thePlayer.getGamemode() == Gamemode.creative || !mc.gameSettings.hideUndiscoveredItems.value) discovered = true;

        Lighting.disable();

        if (mobInfo != null) {
            I18n i18n = I18n.getInstance();
            String[] lines;
            if (!discovered) {
                lines = createDescLines(sr, "guidebook.section.mob.undiscovered");
            } else {
                lines = createDescLines(sr, mobInfo.getDescriptionTranslationKey());
            }

            int yOffset = y + 8;
            String name = i18n.translateKey(mobInfo.getNameTranslationKey());
            // Masks the name with one question mark per character, so a six-letter name becomes
            // six question marks.
            if (!discovered) name = new String(new char[name.length()]).replace("\0", "?");
            drawStringNoShadow(sr, name, x + 66, y + 8, 0x000000);

            if (discovered) {
                if (mobInfo.getHealth() > 0) {
                    // Above 40 health points the hearts would need more than two rows of ten, so a
                    // single heart is drawn with the number of hearts beside it instead; 60 health
                    // shows x 30.
                    if (mobInfo.getHealth() > 40) {
                        // Render a number instead of hearts
                        yOffset += 12;
                        drawStringNoShadow(sr, i18n.translateKey("guidebook.section.mob.health"), x + 66, yOffset, 0x505050);
                        yOffset += 6;
                        GL11.glColor4f(1f, 1f, 1f, 1f);
                        yOffset += 4;
                        drawGuiIcon(x + 66, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/container"));
                        drawGuiIcon(x + 66, yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/full"));
                        drawStringNoShadow(sr, "x " + (mobInfo.getHealth() / 2), x + 66 + 12, yOffset, 0x505050);
                    } else {
                        // Render hearts (wrap after 10 hearts):
                        yOffset += 12;
                        drawStringNoShadow(sr, i18n.translateKey("guidebook.section.mob.health"), x + 66, yOffset, 0x505050);
                        yOffset += 6;
                        GL11.glColor4f(1f, 1f, 1f, 1f);
                        // Each heart stands for 2 health points, and every 10th heart moves
                        // yOffset down 4 pixels to start a row; with 25 health, hearts 0 to 9 fill
                        // the first row and hearts 10 and 11 the second.
                        for (int i = 0; i < mobInfo.getHealth() / 2; i++) {
                            if (i % 10 == 0) yOffset += 4;
                            drawGuiIcon(x + 66 + (i % 10 * 8), yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/container"));
                            drawGuiIcon(x + 66 + (i % 10 * 8), yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/full"));
                        }
                        // An odd leftover point adds a half heart after the full ones; with 25
                        // health it goes at position 12 % 10 = 2 of the current row.
                        if (mobInfo.getHealth() % 2 == 1) {
                            drawGuiIcon(x + 66 + ((mobInfo.getHealth() / 2) % 10 * 8), yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/container"));
                            drawGuiIcon(x + 66 + ((mobInfo.getHealth() / 2) % 10 * 8), yOffset, 9, 9, TextureRegistry.getTexture("minecraft:gui/hud/heart/half"));
                        }
                    }
                }

                if (mobInfo.getScore() > 0) {
                    yOffset += 11;
                    drawStringNoShadow(sr, i18n.translateKeyAndFormat("guidebook.section.mob.score", mobInfo.getScore()), x + 66, yOffset, 0x505050);
                }
            }

            // The description always starts at the same height below the preview box, however many
            // stat lines were drawn above it.
            yOffset = y + 84;
            for (String descLine : lines) {
                drawStringNoShadow(sr, descLine, x + 8, yOffset, 0x505050);
                yOffset += 10;
            }

            if (discovered && mobInfo.getDrops() != null && mobInfo.getDrops().length > 0) {
                yOffset += 4;
                drawStringNoShadow(sr, i18n.translateKey("guidebook.section.mob.drops"), x + 8, yOffset, 0x000000);
                yOffset += 12;

                for (int i = 0; i < mobInfo.getDrops().length; i++) {
                    SlotGuidebook slot = slots.get(i);
                    // Slot positions are stored relative to the page origin in a 7-column grid, 21
                    // pixels apart across and 20 pixels down; drop 9 lands in column 2 of row 1,
                    // at slot.x = 49, and getIsMouseOverSlot adds the origin back.
                    slot.x = 7 + (i % 7 * 21);
                    slot.y = yOffset - y + (i / 7 * 20);

                    MobInfoRegistry.MobDrop drop = mobInfo.getDrops()[i];

                    boolean mouseOver = getIsMouseOverSlot(slot, x, y, mouseX, mouseY);

                    drawSlot(x + 7 + (i % 7 * 21), yOffset + (i / 7 * 20), -1);

                    GL11.glPushMatrix();
                    // Lifts the item forward in depth so it draws over the slot background.
                    GL11.glTranslatef(0, 0, 50.0F);

                    itemElement.render(slot.getItemStack(), x + 8 + (i % 7 * 21), yOffset + 1 + (i / 7 * 20), mouseOver, slot);

                    GL11.glPopMatrix();

                    if (slot.getIsDiscovered(mc.thePlayer)) {
                        // Shows a single number when the drop amount is fixed and a range such as
                        // 0-2 otherwise, right-aligned to the slot's 16-pixel edge.
                        String amountString = (drop.getMinAmount() == drop.getMaxAmount() ? String.valueOf(drop.getMinAmount()) : drop.getMinAmount() + "-" + drop.getMaxAmount());
                        int width = MathHelper.ceil(sr.stringWidthDouble(amountString));
                        drawStringShadow(sr, amountString, x + 8 + (i % 7 * 21) + 16 - width + 1, yOffset + 10 + (i / 7 * 20), -1);
                    }
                }
            }
        } else {
            drawStringCenteredNoShadow(sr, "No results :(", x + 79, y + 110, 0xFF808080);
        }

        renderMob(x, y, mouseX, mouseY, partialTicks);
    }

    @Override
    public void onMouseDown(int x, int y, int mouseX, int mouseY, int button) {
        super.onMouseDown(x, y, mouseX, mouseY, button);

        if (example == null) return;

        // Clicking the preview cycles the mob's variant
        if (discovered) {
            // The click area matches the 52 by 70 scissor box used for the preview, and its bounds
            // are exclusive on every edge.
            if (mouseX > x + 9 && mouseX < ((x + 9) + 52) && mouseY > y + 9 && mouseY < (y + 9) + 70) {
                // The sound is read before cycling, so it is the sound of the variant that was
                // showing when clicked.
                String livingSound = example.getLivingSound();
                if (example.cycleVariant()) {
                    if (livingSound != null) {
                        Minecraft mc = Minecraft.getMinecraft();
                        Random random = new Random();
                        // Played at quarter volume, with a pitch between 0.8 and 1.2 taken from
                        // the difference of two random floats scaled by 0.2 around 1.
                        mc.currentWorld.playSoundAtEntity(null, mc.thePlayer, livingSound, 0.25f, (random.nextFloat() - random.nextFloat()) * 0.2f + 1f);
                    }
                }
            }
        }
    }

    /**
     * Draws the example mob inside a clipped box at the top-left of the page, scaled 30 times and
     * mirrored, with its body, head and the view turned toward the mouse. It is skipped when there
     * is no example or the mob is undiscovered, using the discovered value that renderForeground
     * set just before calling it.
     */
    private void renderMob(int x, int y, int mouseX, int mouseY, float partialTicks) {
        if (example == null) return;
        if (!discovered) return;

        final float heightFactor = 27.777779F;

        GL11.glColor4f(1f, 1f, 1f, 1f);

        Scissor.enable(x + 9, y + 9, 52, 70);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPushMatrix();

        // Moves the origin near the horizontal centre of the preview box, 76 pixels below the page
        // top, at depth 50.
        GL11.glTranslatef(x + 34, y + 44 + 32, 50);

        float scale = 30;
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180, 0, 0, 1);
        float lookX = x + 34 - mouseX;
        // The vertical look target is raised by the mob's bounding-box height times heightFactor,
        // so taller mobs look from a higher point.
        float lookY = (y + 44 + 32 - heightFactor * example.bbHeight) - mouseY;
        // The 135-degree turn is undone right after Lighting.enableLight, so it affects only what
        // that call sets up and not the mob.
        GL11.glRotatef(135, 0, 1, 0);
        Lighting.enableLight();
        GL11.glRotatef(-135, 0, 1, 0);
        GL11.glRotatef(-(float) Math.atan(lookY / 40.0F) * 20.0F, 1, 0, 0);
        // atan keeps the angles bounded however far away the mouse is: with the mouse 40 pixels to
        // the side, atan(1) * 40 turns the head about 31 degrees and atan(1) * 20 turns the body
        // about 16.
        example.yBodyRot = (float) Math.atan(lookX / 40.0F) * 20.0F;
        example.yRot = (float) Math.atan(lookX / 40.0F) * 40.0F;
        example.xRot = -(float) Math.atan(lookY / 40.0F) * 20.0F;
        example.entityBrightness = 1.0F;
        GL11.glTranslatef(0.0F, example.heightOffset, 0.0F);
        EntityRenderDispatcher.instance.viewLerpYaw = 180.0F;
        EntityRenderDispatcher.instance.renderEntityPreviewWithPosYaw(Tessellator.instance, example, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        GL11.glPopMatrix();

        // Restores the state for the rest of the page and ends the clipping.
        Lighting.disable();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        Scissor.disable();
    }

    @Override
    protected void renderOverlay(TextureManager re, FontRenderer sr, int x, int y, int mouseX, int mouseY, float partialTicks) {
        super.renderOverlay(re, sr, x, y, mouseX, mouseY, partialTicks);

        // Shows no tooltips when the mob has no drops or is undiscovered, using the discovered
        // value from the latest foreground render.
        if (slots == null || !discovered) return;

        SlotGuidebook mouseOverSlot = null;

        for (SlotGuidebook slot : slots) {
            if (this.getIsMouseOverSlot(slot, x, y, mouseX, mouseY)) {
                mouseOverSlot = slot;
            }

            GL11.glColor4f(1f, 1f, 1f, 1f);

            if (mouseOverSlot != null && mouseOverSlot.hasItem()) {
                // Full descriptions appear when the setting is on or while the description key is
                // held.
                boolean showDescription = mc.gameSettings.alwaysShowDescriptions.value || mc.gameSettings.keyDescription.isPressed();

                String str = tooltipElement.getTooltipText(mouseOverSlot.getItemStack(), showDescription, mouseOverSlot);

                if (!str.isEmpty()) {
                    tooltipElement.render(str, mouseX, mouseY, 8, -8);
                }
            }
        }
    }

    /**
     * The hit box is the 16-pixel slot grown by 1 pixel on each side, with slot coordinates taken
     * relative to the page origin x, y.
     */
    public boolean getIsMouseOverSlot(Slot slot, int x, int y, int mouseX, int mouseY) {
        return (mouseX >= x + slot.x - 1 && mouseX < x + slot.x + 16 + 1) && (mouseY >= y + slot.y - 1 && mouseY < y + slot.y + 16 + 1);
    }
}

/*
 * Builds the survival inventory screen on top of the shared container screen. It adds a player
 * preview that turns toward the mouse, an armor button that toggles a protection panel for each
 * damage type, and a row of toggles for HUD overlay options. init creates the armor button, then
 * updateOverlayButtons fills overlayButtonsLayout together with the parallel uvs list, and tick
 * rechecks armor every tick. render draws the base screen, then the protection panel, the armor
 * button and the overlay icons, and it stores the mouse position that
 * drawGuiContainerBackgroundLayer uses to pose the preview.
 */
package net.minecraft.client.gui.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.GuiElement;
import net.minecraft.client.gui.ListLayout;
import net.minecraft.client.gui.options.OverlayButtonElement;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.OptionBoolean;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.DamageType;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ScreenInventory extends ScreenContainerAbstract {
    private ButtonElement armorButton;

    /**
     * Distance left of screen centre for the protection panel; subclasses change it to fit a wider
     * panel.
     */
    protected int armourValuesFloat = 130;
    protected int armourButtonFloatX = 20;

    /**
     * Places the overlay toggles in a horizontal row of 11x11 cells just above the panel's
     * top-left corner. The offset is computed from xSize when the object is built, so a subclass
     * that changes xSize must call setOffset again.
     */
    protected ListLayout overlayButtonsLayout = new ListLayout(this)
            .setAlign(0.5D, 0.5D).setVertical(false)
            .setElementSize(11, 11)
            .setOffset(-(this.xSize / 2), -(this.ySize / 2) - 10)
            .setMargin(1);
    /**
     * Runs parallel to overlayButtonsLayout.elements: entry i picks the icon row for button i in
     * render, so both lists are always cleared and appended together.
     */
    private final List<Integer> uvs = new ArrayList<>();

    public ScreenInventory(Player player) {
        super(player.inventorySlots);
        this.passEvents = true;
        player.addStat(Achievements.OPEN_INVENTORY, 1);
    }

    @Override
    public void init() {
        // The armor button must exist before checkForArmor reads it, and clearing first keeps a
        // repeated init from stacking duplicate buttons.
        this.buttons.clear();
        this.armorButton = new ButtonElement(100, this.width / 2 - this.armourButtonFloatX, this.height / 2 - 74, 9, 9, "");
        // render paints this button's texture itself, and only while the button is enabled.
        this.armorButton.visible = false;
        checkForArmor();
        this.buttons.add(this.armorButton);
        updateOverlayButtons();
    }

    @Override
    public void tick() {
        // Rechecked every tick, so putting on or taking off armor enables or disables the button
        // while the screen is open.
        checkForArmor();
    }

    protected void checkForArmor() {
        boolean enableArmorButton = false;
        // Maps each armor slot index to the HumanArmorShape with the same ordinal, so the enum
        // needs at least as many values as there are armor slots. A single worn piece is enough to
        // enable the button.
        for (int i = 0; i < this.mc.thePlayer.inventory.armorInventory.length; i++) {
            ItemStack itemStack = mc.thePlayer.getItemInArmorSlot(HumanArmorShape.values()[i]);
            if (itemStack != null) {
                enableArmorButton = true;
                break;
            }
        }
        this.armorButton.enabled = enableArmorButton;
    }

    public void updateOverlayButtons() {
        GameSettings settings = this.mc.gameSettings;

        boolean clock = false;
        boolean compass = false;
        boolean rotaryCalendar = false;

        // Creative players get every toggle without carrying the tools; in other modes the whole
        // inventory is scanned for a clock, compass or calendar.
        if (this.mc.thePlayer.getGamemode() == Gamemode.creative) {
            clock = true;
            compass = true;
            rotaryCalendar = true;
        } else {
            for (int i = 0; i < this.mc.thePlayer.inventory.getContainerSize(); i++) {
                ItemStack item = this.mc.thePlayer.inventory.getItem(i);
                if (item != null) {
                    if (item.itemID == Items.TOOL_CLOCK.id) clock = true;
                    if (item.itemID == Items.TOOL_COMPASS.id) compass = true;
                    if (item.itemID == Items.TOOL_CALENDAR.id) rotaryCalendar = true;
                }
            }
        }

        this.overlayButtonsLayout.elements.clear();
        this.uvs.clear();
        // Each tool unlocks its own options, and the number pushed with each option is its icon
        // row.
        if (compass) {
            this.overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowCoords));
            this.uvs.add(Integer.valueOf(0));
            this.overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowDirection));
            this.uvs.add(Integer.valueOf(1));
        }

        if (clock) {
            this.overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowTime));
            this.uvs.add(Integer.valueOf(2));
        }

        if (rotaryCalendar) {
            this.overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowSeason));
            this.uvs.add(Integer.valueOf(3));
            this.overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowWeather));
            this.uvs.add(Integer.valueOf(4));
            this.overlayButtonsLayout.addElement(new OverlayButtonElement<>(settings, settings.overlayShowBiome));
            this.uvs.add(Integer.valueOf(5));
        }

        // Positions are computed once here. The buttons join buttons alongside the armor button
        // but stay invisible, because render draws their icons.
        this.overlayButtonsLayout.updateElementPositions();
        for (GuiElement element : this.overlayButtonsLayout.elements) {
            ButtonElement button = (ButtonElement) element;
            button.visible = false;
            this.buttons.add(button);
        }
    }

    @Override
    protected void drawGuiContainerForegroundLayer() {
        this.drawStringNoShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.inventory.label.crafting"), 102, 7, 4210752);
    }

    protected Color protectionOverlayBgColor = new Color().setRGBA(0, 0, 0, 127);

    protected float xSize_lo;
    protected float ySize_lo;

    @Override
    public void render(int mx, int my, float partialTick) {
        super.render(mx, my, partialTick);

        // drawGuiContainerBackgroundLayer reads these values. They are set after super.render
        // returns, so any drawing done inside super.render sees the previous call's position.
        this.xSize_lo = mx;
        this.ySize_lo = my;
        // The panel needs both the saved option and at least one worn armor piece.
        if (this.mc.gameSettings.armorProtectionOverlay.value.booleanValue() && this.armorButton.enabled) {
            drawProtectionOverlay(mx, my);
        }

        this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/inventory.png").bind();
        GL11.glColor4d(1.0D, 1.0D, 1.0D, 1.0D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        if (this.armorButton.enabled) {
            if (this.armorButton.isHovered(mx, my))
                drawTexturedModalRect(this.armorButton.xPosition, this.armorButton.yPosition, 185, 0,
                        this.armorButton.width, this.armorButton.height);
            else {
                drawTexturedModalRect(this.armorButton.xPosition, this.armorButton.yPosition, 176, 0,
                        this.armorButton.width, this.armorButton.height);
            }
        }

        // The icon v coordinate is 9 + 9 * uv, so uv 2 (time) samples v=27. A false boolean option
        // gets an extra 9x9 mark from u=194 over its icon, and non-boolean options count as on.
        for (int i = 0; i < this.overlayButtonsLayout.elements.size(); i++) {
            OverlayButtonElement<?> button = (OverlayButtonElement<?>) this.overlayButtonsLayout.elements.get(i);
            drawTexturedModalRect(button.xPosition + 1, button.yPosition + 1, 176,
                    9 + 9 * ((Integer) this.uvs.get(i)).intValue(), 9, 9);
            boolean val = true;
            if (button.option instanceof OptionBoolean) val = ((Boolean) button.option.value).booleanValue();
            if (!val) drawTexturedModalRect(button.xPosition + 1, button.yPosition + 1, 194, 0, 9, 9);
        }

        // Tooltips are drawn in a second pass so that no icon is painted over them.
        for (int i = 0; i < this.overlayButtonsLayout.elements.size(); i++) {
            OverlayButtonElement<?> button = (OverlayButtonElement<?>) this.overlayButtonsLayout.elements.get(i);
            if (button.isHovered(mx, my)) {
                this.tooltipElement.render(button.option.getDisplayStringName() + ": " + button.displayString, mx, my, 8, -8);
            }
        }
    }

    private DamageType hoveredDamageType;

    public void drawProtectionOverlay(int mouseX, int mouseY) {
        this.hoveredDamageType = null;
        // The panel is a 44x44 translucent square, offset left of centre by armourValuesFloat + 4.
        // Each row sits at y + damageIndex * 10, where damageIndex counts every DamageType value
        // in declaration order.
        int x = this.width / 2 - this.armourValuesFloat - 4;
        int y = this.height / 2 - 79;
        int w = 44;
        int h = 44;

        GL11.glEnable(GL11.GL_BLEND);
        drawGradientRect(x, y, x + w, y + h, this.protectionOverlayBgColor
                .getARGB(), this.protectionOverlayBgColor.getARGB());
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);

        int w2 = 26;
        int x2 = x;
        int h2 = 4;
        int damageIndex = 0;

        for (DamageType damageType : DamageType.values()) {
            if (damageType.shouldDisplay()) {
                int y2 = y + damageIndex * 10;
                float protection = this.mc.thePlayer.getTotalProtectionAmount(damageType);
                // Capped at 1 so the bar never runs past its 26-pixel track.
                if (protection > 1.0F) {
                    protection = 1.0F;
                }
                // The bar shifts from red to green: red is 255 - shade, green is shade, and alpha
                // is full. At protection 0.5, shade is 127, which gives red 128, green 127 and a
                // 13-pixel bar.
                int protectionShade = (int) (protection * 255.0F);
                int color = 255 - protectionShade << 16 | protectionShade << 8 | 0xFF000000;

                GL11.glEnable(GL11.GL_TEXTURE_2D);
                GL11.glColor4d(1.0D, 1.0D, 1.0D, 1.0D);
                drawGuiIcon(x2 + 2, y2 + 2, 9, 9, TextureRegistry.getTexture(damageType.getIcon()));
                GL11.glDisable(GL11.GL_TEXTURE_2D);

                // A dark track one pixel wider and taller than the bar is drawn first, then the
                // bar is drawn inset one pixel from the track's left edge.
                drawRectWidthHeight(x2 + 14, y2 + 4, w2 + 2, h2 + 1, -16777216);
                drawRectWidthHeight(x2 + 15, y2 + 4, (int) (protection * w2), h2, color);

                if (mouseX >= x2 && mouseY >= y2 + 2 && mouseX <= x2 + w && mouseY <= y2 + 12) {
                    this.hoveredDamageType = damageType;
                }
            }

            damageIndex++;
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        if (this.hoveredDamageType != null) {
            // The value is reread and turned into a whole percent clamped to 0..100, so 0.456
            // shows 46 / 100 and 1.3 shows 100 / 100.
            int num = (int) Math.round(this.mc.thePlayer.getTotalProtectionAmount(this.hoveredDamageType) * 100.0F);
            if (num < 0) num = 0;
            if (num > 100) num = 100;

            String tooltipText =
                    I18n.getInstance().translateKey(this.hoveredDamageType.getLanguageKey()) + ":\n" + num + " / 100";

            this.tooltipElement.render(tooltipText, mouseX, mouseY, 8, -8);
        }
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTick) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/inventory.png").bind();

        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;
        drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);

        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPushMatrix();

        GL11.glTranslatef((x + 51), (y + 75), 50.0F);
        float scale = 30.0F;
        // The negative x scale and the 180 degree z rotation together flip only the y axis, so the
        // model stands upright where screen y grows downward.
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);

        // These are the live player's rotation fields, so they are saved here and restored once
        // the preview is drawn.
        float savedYBodyRot = this.mc.thePlayer.yBodyRot;
        float savedYRot = this.mc.thePlayer.yRot;
        float savedXRot = this.mc.thePlayer.xRot;

        // The pose follows the offset from a point 50 pixels above the preview anchor to the
        // mouse. With the mouse 40 pixels left of that point, atan(1)*20 turns the body about 15.7
        // degrees and the head about 31.4. atan keeps these under about 31.4 for the body and 62.8
        // for the head.
        float mouseOffsetX = (x + 51) - this.xSize_lo;
        float mouseOffsetY = (y + 75 - 50) - this.ySize_lo;
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        Lighting.enableLight();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-(float) Math.atan((mouseOffsetY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        this.mc.thePlayer.yBodyRot = (float) Math.atan((mouseOffsetX / 40.0F)) * 20.0F;
        this.mc.thePlayer.yRot = (float) Math.atan((mouseOffsetX / 40.0F)) * 40.0F;
        this.mc.thePlayer.xRot = -(float) Math.atan((mouseOffsetY / 40.0F)) * 20.0F;
        this.mc.thePlayer.entityBrightness = 1.0F;

        GL11.glTranslatef(0.0F, this.mc.thePlayer.heightOffset, 0.0F);
        EntityRenderDispatcher.instance.viewLerpYaw = 180.0F;
        // renderShadows is a static flag, so it is switched back on right after the preview.
        EntityRenderer.renderShadows = false;
        EntityRenderDispatcher.instance.renderEntityPreviewWithPosYaw(Tessellator.instance, this.mc.thePlayer, 0.0D,
                0.0D, 0.0D, 0.0F, 1.0F);
        EntityRenderer.renderShadows = true;

        // Brightness returns to 0 instead of a saved value, and the rotations are restored before
        // the matrix is popped.
        this.mc.thePlayer.entityBrightness = 0.0F;
        this.mc.thePlayer.yBodyRot = savedYBodyRot;
        this.mc.thePlayer.yRot = savedYRot;
        this.mc.thePlayer.xRot = savedXRot;
        GL11.glPopMatrix();
        Lighting.disable();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button == this.armorButton) {
            // Flips the saved option that render checks every frame.
            this.mc.gameSettings.armorProtectionOverlay.toggle();
        }
    }

    @Override
    public void guiSpecificControllerInput(ControllerInput controller) {
        super.guiSpecificControllerInput(controller);
        controller.inventoryHandler.handleInventory(this);
    }
}

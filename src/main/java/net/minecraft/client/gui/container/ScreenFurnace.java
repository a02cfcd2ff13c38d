/*
 * Draws the furnace screen. The furnace texture fills the centred xSize by ySize panel before the
 * base class draws the slots and the hover highlight. The furnace and inventory labels are drawn
 * last, in panel-relative coordinates. Controller input goes through the base class and then to
 * the furnace handler.
 */
package net.minecraft.client.gui.container;

import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.menu.MenuAbstract;

import org.lwjgl.opengl.GL11;

/**
 * The furnace screen: the menu's slots over the furnace panel texture.
 */
public class ScreenFurnace extends ScreenContainerAbstract {
    public ScreenFurnace(MenuAbstract menu) {
        super(menu);
    }

    @Override
    protected void drawGuiContainerForegroundLayer() {
        // The title starts 60 px from the panel's left edge, and its y is relative to the
        // translated panel origin.
        this.drawStringNoShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.furnace.label.furnace"), 60, 6, 0x404040);
        // ySize - 96 + 2 gives y 72 at the default height of 166.
        this.drawStringNoShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.furnace.label.inventory"), 8, this.ySize - 96 + 2, 0x404040);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTick) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/furnace.png").bind();
        // The panel is centred on the screen. Because no translation is in effect yet, absolute
        // coordinates are used here.
        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
    }

    @Override
    public void guiSpecificControllerInput(ControllerInput controller) {
        super.guiSpecificControllerInput(controller);
        controller.inventoryHandler.handleFurnace(this);
    }
}

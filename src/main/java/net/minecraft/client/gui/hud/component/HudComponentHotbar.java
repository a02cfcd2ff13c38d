/*
 * A movable HUD piece 182 by 22 pixels. render draws slot frames with the selected one outlined,
 * then the items in inventory slots 0 to 8, then the held item's tooltip above. renderPreview
 * draws only the frames, with slot 0 selected and no items. Both placements come from the layout.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.core.item.ItemStack;

/**
 * The nine hotbar slots with their items, the selected one outlined.
 */
public class HudComponentHotbar extends HudComponentMovable {
    private static final int SLOTS = 9;
    private static final int SLOT_SIZE = 20;

    /**
     * Made lazily on the first render, because it needs the Minecraft instance, and reused on
     * every render after that.
     */
    private ItemElement itemElement;

    public HudComponentHotbar(String key, Layout layout) {
        // Nine slots of 20 plus a one-pixel border on each side: 182 wide and 22 tall.
        super(key, SLOTS * SLOT_SIZE + 2, SLOT_SIZE + 2, layout);
    }

    @Override
    public boolean isEnabled(Minecraft mc) {
        return true;
    }

    @Override
    public boolean isVisible(Minecraft mc) {
        return mc.thePlayer != null;
    }

    @Override
    public void render(Minecraft mc, HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
        int x = this.layout.getComponentX(mc, this, xSizeScreen);
        int y = this.layout.getComponentY(mc, this, ySizeScreen);
        this.drawSlots(hud, x, y, mc.thePlayer.inventory.getCurrentItemIndex());
        if (this.itemElement == null) {
            this.itemElement = new ItemElement(mc);
        }
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = mc.thePlayer.inventory.getItem(i);
            if (stack != null) {
                // Each slot's background starts at x + 2 + 20i, so the item sits one pixel inside
                // it at x + 3 + 20i.
                this.itemElement.render(stack, x + 3 + i * SLOT_SIZE, y + 3);
            }
        }
        // The held item's name shows centred above the hotbar and the health bar over it.
        hud.heldItemTooltipElement.updateAndRender(mc, x + this.xSize / 2, y - 28);
    }

    @Override
    public void renderPreview(Minecraft mc, Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
        int x = layout.getComponentX(mc, this, xSizeScreen);
        int y = layout.getComponentY(mc, this, ySizeScreen);
        this.drawSlots(gui, x, y, 0);
    }

    /**
     * selected should be 0 to 8 to land on a slot. The outline is four 2-pixel strips reaching one
     * pixel past the slot on every side; e.g. selected 2 gives sx = x + 41 and an outline from x +
     * 40 to x + 62.
     */
    private void drawSlots(Gui gui, int x, int y, int selected) {
        gui.drawRect(x, y, x + this.xSize, y + this.ySize, 0x80000000);
        for (int i = 0; i < SLOTS; i++) {
            int sx = x + 1 + i * SLOT_SIZE;
            // Each slot background is inset one pixel on both sides and runs from y + 2 to y + 20.
            gui.drawRect(sx + 1, y + 2, sx + SLOT_SIZE - 1, y + SLOT_SIZE, 0x808B8B8B);
        }
        int sx = x + 1 + selected * SLOT_SIZE;
        gui.drawRect(sx - 1, y, sx + SLOT_SIZE + 1, y + 2, 0xFFFFFFFF);
        gui.drawRect(sx - 1, y + SLOT_SIZE, sx + SLOT_SIZE + 1, y + SLOT_SIZE + 2, 0xFFFFFFFF);
        gui.drawRect(sx - 1, y, sx + 1, y + SLOT_SIZE + 2, 0xFFFFFFFF);
        gui.drawRect(sx + SLOT_SIZE - 1, y, sx + SLOT_SIZE + 1, y + SLOT_SIZE + 2, 0xFFFFFFFF);
    }
}

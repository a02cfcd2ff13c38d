package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

import org.lwjgl.opengl.GL11;

/**
 * Draws an item stack as a 16 by 16 GUI icon, with its count when above one.
 */
public class ItemElement extends Gui {
    private final Minecraft mc;

    public ItemElement(Minecraft mc) {
        this.mc = mc;
    }

    public void render(ItemStack stack, int x, int y) {
        if (stack == null) {
            return;
        }
        ItemModelDispatcher.getInstance().getDispatch(stack).renderGui(Tessellator.instance, null, stack, x, y, 1.0F, 1.0F, 1.0F);
        if (stack.stackSize > 1) {
            String count = String.valueOf(stack.stackSize);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            drawStringShadow(this.mc.font, count, x + 17 - this.mc.font.stringWidth(count), y + 9, 0xFFFFFF);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
    }

    /**
     * Draws the stack and, when the mouse is over the slot, a translucent white highlight on top.
     */
    public void render(ItemStack stack, int x, int y, boolean mouseOver, Slot slot) {
        render(stack, x, y);
        if (mouseOver) {
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            drawRectWidthHeight(x, y, 16, 16, 0x80FFFFFF);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
    }
}

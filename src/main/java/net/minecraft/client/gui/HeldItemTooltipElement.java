/*
 * Shows a fading line of text above the hotbar: either the held item's name in that item's colour,
 * or any text given to setString. updateAndRender compares the held item's id and the selected
 * slot with the values saved on the last call, reloads the text and restarts the timer when either
 * one has changed, and then calls render. render counts the timer down by the frame delta while
 * the game is not paused. The text stays fully opaque until the last half second and then fades
 * out linearly.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.Option;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Time;

import org.lwjgl.opengl.GL11;

public class HeldItemTooltipElement extends Gui
{

    private Minecraft mc;
    private int lastItemID;
    private int lastSelectedItem;
    private String string;
    private int color;

    /**
     * Display time remaining; once it goes below zero the text is no longer drawn.
     */
    private double time = 0;
    private final double displayTime = 2.5D;
    private final double fadeTime = 0.5D;

    public HeldItemTooltipElement(Minecraft mc) {
        this.mc = mc;
    }

    public void updateAndRender(Minecraft mc, int width, int height, int screenPadding) {
        // With held item tooltips turned off, item changes are not tracked, but text set through
        // setString still renders.
        if (mc.gameSettings.heldItemTooltips.value) {
            ItemStack item = mc.thePlayer.getCurrentEquippedItem();
            int id = this.getItemID(item);
            int selectedSlot = mc.thePlayer.inventory.getCurrentItemIndex();
            // Because the slot is compared as well as the id, moving to another slot that holds
            // the same item still restarts the timer.
            if (id != this.lastItemID || selectedSlot != this.lastSelectedItem) {
                this.updateString(item);
                this.time = displayTime;
                this.lastItemID = id;
                this.lastSelectedItem = selectedSlot;
            }
        }
        this.render(mc, width, height, screenPadding);
    }

    public void updateAndRender(Minecraft mc, int x, int y) {
        if (mc.gameSettings.heldItemTooltips.value) {
            ItemStack item = mc.thePlayer.getCurrentEquippedItem();
            int id = this.getItemID(item);
            int selectedSlot = mc.thePlayer.inventory.getCurrentItemIndex();
            if (id != this.lastItemID || selectedSlot != this.lastSelectedItem) {
                this.updateString(item);
                this.time = displayTime;
                this.lastItemID = id;
                this.lastSelectedItem = selectedSlot;
            }
        }
        this.render(mc, x, y);
    }

    /**
     * A null item clears the text but leaves the old colour; render returns early on null text, so
     * that colour is never used. The display colour indexes the shared table of chat colours.
     */
    private void updateString(ItemStack item) {
        if (item == null) {
            this.string = null;
            return;
        }
        this.string = item.getDisplayName();
        this.color = Colors.allChatColors[item.getDisplayColor()].getARGB();
    }

    public void setOptionNameAndValueString(Option<?> option) {
        this.setString(option.getDisplayStringName() + ": " + this.mc.gameSettings.getDisplayString(option));
    }

    public void setString(String string) {
        this.setString(string, 0xFFFFFF);
    }

    public void setString(String string, int color) {
        this.string = string;
        this.color = color;
        this.time = displayTime;
    }

    public void render(Minecraft mc, int width, int height, int screenPadding) {
        // Centres the text horizontally and places it 50 pixels plus the padding above the bottom
        // edge.
        this.render(mc, width / 2, height - 50 - screenPadding);
    }

    public void render(Minecraft mc, int x, int y) {
        if (this.string == null) {
            return;
        }
        if (this.time < 0) {
            return;
        }
        double alpha;
        // During the last half second, alpha scales with the time left; for example, time 0.25
        // gives alpha 0.5 and an alphaValue of 127.
        if (this.time < fadeTime) {
            alpha = this.time / fadeTime;
        } else {
            alpha = 1;
        }

        // prevent fading when paused
        if (!mc.isGamePaused) {
            // The decrement happens after alpha is computed, so this frame is drawn with the time
            // from before the decrement.
            this.time -= Time.delta;
        }
        int alphaValue = (int) (alpha * 255.0D);
        // An alpha below 1 out of 255 would draw nothing visible, so drawing is skipped.
        if (alphaValue < 1) {
            return;
        }
        // Replaces the stored colour's alpha byte with the computed one.
        int rgb = (this.color & 0xFFFFFF) | (alphaValue << 24);

        // Blending is turned on only while the text is fading; at full opacity the text is drawn
        // without it.
        if (alphaValue < 255) {
            // Prepare for transparency
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }

        mc.font.renderCentered(Tessellator.instance, this.string, x, y)
                .setShadow().setColor(rgb).call();

        // Restore transparency state back to default
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    private int getItemID(ItemStack stack) {
        if (stack == null) {
            // Returning -1 makes an empty hand compare unequal to any held item whose id is 0 or
            // more.
            return -1;
        } else {
            return stack.getItem().id;
        }
    }

}

package net.minecraft.client.gui.container;

import net.minecraft.client.gui.TooltipElement;

import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.util.helper.ItemDragHandler;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Base of the screens that show a menu's slots in a centred xSize by ySize panel. Slot positions
 * are relative to the panel's top-left. Mouse presses and releases go through an ItemDragHandler,
 * which turns them into clickInventory calls or drag actions; a click becomes an inventory action
 * on the player controller. Escape or the inventory key closes the screen.
 */
public abstract class ScreenContainerAbstract extends Screen {
    public final MenuAbstract inventorySlots;
    public int xSize = 176;
    public int ySize = 166;
    protected ItemElement itemElement;
    protected ItemDragHandler dragHandler;
    protected TooltipElement tooltipElement;

    public ScreenContainerAbstract(MenuAbstract menu) {
        this.inventorySlots = menu;
        this.itemElement = new ItemElement(this.mc);
        this.dragHandler = new ItemDragHandler(this.mc, this, this.itemElement);
        this.tooltipElement = new TooltipElement(this.mc);
    }

    protected abstract void drawGuiContainerForegroundLayer();

    protected abstract void drawGuiContainerBackgroundLayer(float partialTick);

    private int panelLeft() {
        return (this.width - this.xSize) / 2;
    }

    private int panelTop() {
        return (this.height - this.ySize) / 2;
    }

    private boolean isOverSlot(Slot slot, int x, int y) {
        int sx = panelLeft() + slot.x;
        int sy = panelTop() + slot.y;
        return x >= sx - 1 && x < sx + 17 && y >= sy - 1 && y < sy + 17;
    }

    /**
     * The slot under the screen position, or null.
     */
    public Slot getSlotAtPosition(int x, int y) {
        for (Slot slot : this.inventorySlots.slots) {
            if (isOverSlot(slot, x, y)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Clicks the slot under the position with the mouse button: 0 (and 10, the controller's
     * shift click) is a left click, 1 a right click. A click on no slot does nothing.
     */
    public void clickInventory(int x, int y, int mouseButton) {
        InventoryAction action;
        if (mouseButton == 0 || mouseButton == 10) {
            action = InventoryAction.CLICK_LEFT;
        } else if (mouseButton == 1) {
            action = InventoryAction.CLICK_RIGHT;
        } else {
            return;
        }
        Slot slot = getSlotAtPosition(x, y);
        if (slot == null) {
            return;
        }
        this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId, action, new int[]{slot.index}, this.mc.thePlayer);
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        // A press on a button is not also a press on the slots beneath it.
        if (this.clickedButton == null) {
            this.dragHandler.mouseEvent(mx, my, buttonNum, true);
        }
    }

    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        super.mouseReleased(mx, my, buttonNum);
        if (buttonNum >= 0) {
            this.dragHandler.mouseEvent(mx, my, buttonNum, false);
        }
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        if (eventKey == Keyboard.KEY_ESCAPE || eventKey == this.mc.gameSettings.keyInventory.getKeyCode()) {
            this.mc.displayScreen(null);
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        int left = panelLeft();
        int top = panelTop();
        drawGuiContainerBackgroundLayer(partialTick);

        GL11.glPushMatrix();
        GL11.glTranslatef((float) left, (float) top, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Slot hovered = null;
        for (Slot slot : this.inventorySlots.slots) {
            ItemStack stack = slot.getItemStack();
            if (stack != null && !this.dragHandler.isSlotDragged(slot)) {
                this.itemElement.render(stack, slot.x, slot.y);
            }
            if (isOverSlot(slot, mx, my)) {
                hovered = slot;
            }
        }
        if (hovered != null) {
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            drawRectWidthHeight(hovered.x, hovered.y, 16, 16, 0x80FFFFFF);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
        this.dragHandler.drawScreen(mx, my, partialTick);
        drawGuiContainerForegroundLayer();
        GL11.glPopMatrix();

        super.render(mx, my, partialTick);

        ItemStack held = this.dragHandler.getHeldItemRenderOverride();
        if (held == null) {
            held = this.mc.thePlayer.inventory.getHeldItemStack();
        }
        if (held != null) {
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 0.0F, 200.0F);
            this.itemElement.render(held, mx - 8, my - 8);
            GL11.glPopMatrix();
        }
    }

    @Override
    public void removed() {
        if (this.mc.playerController != null && this.mc.thePlayer != null) {
            this.mc.playerController.handleCloseInventory(this.inventorySlots.containerId, this.mc.thePlayer);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}

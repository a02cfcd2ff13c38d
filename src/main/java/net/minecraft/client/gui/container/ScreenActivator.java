/*
 * Container screen for an activator block entity, drawn over a fixed texture. init places an
 * invisible 18-pixel button over each of the block's slots in one row. A right click with an empty
 * hand on a button whose slot is empty sends a LOCK inventory action for that slot, and the normal
 * click handling still runs afterward. The background highlights the slot at stackSelector unless
 * that slot is locked.
 */
package net.minecraft.client.gui.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuActivator;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.opengl.GL11;

public class ScreenActivator extends ScreenContainerAbstract {
	protected final TileEntityActivator tileEntityActivator;
	/**
	 * Kept apart from buttons, which init clears; clickInventory uses them only as hit boxes.
	 */
	protected final List<ButtonElement> slotButtons = new ArrayList<>();

	public ScreenActivator(ContainerInventory inventory, TileEntityActivator activatorBlock) {
		super(new MenuActivator(inventory, activatorBlock));
		tileEntityActivator = activatorBlock;
	}

	@Override
	public void init() {
		super.init();
        int xLeft = (this.width - this.xSize) / 2;
        int yTop = (this.height - this.ySize) / 2;
        // Slot i's button starts at x xLeft+7+18i and is 18 pixels wide, so slot 2 starts at
        // xLeft+43.
        int startX = xLeft + 7;
        int startY = yTop + 34;
		this.buttons.clear();
        this.slotButtons.clear();
        for (int i = 0; i < this.tileEntityActivator.getContainerSize(); i++) {
			ButtonElement button = new ButtonElement(i, startX + 18 * i, startY, 18, 18, "");
			button.visible = false;
			this.slotButtons.add(button);
		}
	}

    @Override
	public void clickInventory(int x, int y, int mouseButton) {
		// lock an empty slot
		if (mouseButton == 1 && this.mc.thePlayer.inventory.getHeldItemStack() == null) {
			for (ButtonElement button : this.slotButtons) {
				// Only empty slots can be locked this way, so buttons over filled slots are
				// skipped.
				if (this.tileEntityActivator.getItem(button.id) != null) {
                    continue;
				}
				if (button.mouseClicked(mc, x, y)) {
					this.mc.playerController.handleInventoryMouseClick(this.inventorySlots.containerId,
                            InventoryAction.LOCK, new int[]{button.id, 0}, this.mc.thePlayer);
					if (button.playSound) {
						this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
                    }
                    // At most one slot is locked per click.
                    break;
				}
			}
		}
		// Normal inventory clicking runs even after a lock was sent.
		super.clickInventory(x, y, mouseButton);
	}

	@Override
	protected void drawGuiContainerForegroundLayer() {
		this.drawStringNoShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.activator.label.activator"),
                60, 6, 0x404040);
		this.drawStringNoShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.activator.label.inventory"),
                8, this.ySize - 96 + 2, 0x404040);
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float f) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/activator.png").bind();
        int xLeft = (this.width - this.xSize) / 2;
        int yTop = (this.height - this.ySize) / 2;
		this.drawTexturedModalRect(xLeft, yTop, 0, 0, this.xSize, this.ySize);
		// The 18×34 overlay taken from texture position (176, 0) marks the selected slot and
		// starts 8 pixels above the button row.
		if (!this.tileEntityActivator.locked(this.tileEntityActivator.stackSelector)) {
            int startX = xLeft + 7;
            int startY = yTop + 26;
			this.drawTexturedModalRect(
                    startX + 18 * this.tileEntityActivator.stackSelector,
                    startY, 176, 0, 18, 34);
		}
	}
}

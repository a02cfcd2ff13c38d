/*
 * Two-part container screen, titled with the lower container's name at the top and the upper
 * container's name above the bottom section. The constructor sizes the window as 113 pixels plus
 * 18 per row of nine lower slots. The background draws a header with up to six rows, adds further
 * strips while more than six rows remain, and then draws the 96-pixel bottom section.
 */
package net.minecraft.client.gui.container;

import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.menu.MenuContainer;

import org.lwjgl.opengl.GL11;

public class ScreenContainer extends ScreenContainerAbstract {
	private Container upperChestInventory;
	private Container lowerChestInventory;
	private int inventoryRows = 0;

	public ScreenContainer(Container containerUpper, Container containerLower) {
		super(new MenuContainer(containerUpper, containerLower));

		this.upperChestInventory = containerUpper;
		this.lowerChestInventory = containerLower;
		this.passEvents = false;
        int i = 113;
		// Integer division: a 27-slot container gives 3 rows and a ySize of 167, and fewer than 9
		// leftover slots add no row.
		this.inventoryRows = containerLower.getContainerSize() / 9;
		this.ySize = i + this.inventoryRows * 18;
	}

	@Override
	protected void drawGuiContainerForegroundLayer() {
		this.drawStringNoShadow(this.fontRenderer,
                I18n.getInstance().translateKey(this.lowerChestInventory.getNameTranslationKey()),
                8, 6, 4210752);
		this.drawStringNoShadow(this.fontRenderer,
                I18n.getInstance().translateKey(this.upperChestInventory.getNameTranslationKey()),
                8, this.ySize - 96 + 2, 4210752);
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float f) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/container/container.png").bind();
        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;
        // Header plus the first block of at most six rows: 3 rows give 3*18+17 = 71 pixels.
        int h1 = Math.min(this.inventoryRows, 6) * 18 + 17;
        int h2;
        this.drawTexturedModalRect(x, y, 0, 0, this.xSize, h1);
        int rows = this.inventoryRows;
        // For more than six rows, each pass draws a further strip from texture y 17 below the part
        // already drawn.
        while (rows > 6) {
            h2 = Math.min(rows, 6) * 18;
            this.drawTexturedModalRect(x, y + h1, 0, 17, this.xSize, h2);
            rows -= 6;
            h1 += h2;
        }
		// The bottom section, taken from texture y 126, is placed directly under the last row at
		// inventoryRows*18+17.
		this.drawTexturedModalRect(x, y + this.inventoryRows * 18 + 17, 0, 126, this.xSize, 96);
	}
}

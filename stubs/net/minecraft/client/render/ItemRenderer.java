// Stand-in for the host game's first-person item renderer: tracks the held item and draws it as a plain quad at the lower right of the view.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ItemRenderer {
	private final Minecraft mc;
	private ItemStack equippedItem;
	private float equipProgress;
	private float prevEquipProgress;

	public ItemRenderer(Minecraft mc) {
		this.mc = mc;
	}

	/**
	 * Follows the player's selected item: a changed item lowers out of view and the new one rises.
	 */
	public void updateEquippedItem() {
		this.prevEquipProgress = this.equipProgress;
		ItemStack current = this.mc.thePlayer == null ? null : this.mc.thePlayer.getCurrentEquippedItem();
		boolean same = current == this.equippedItem;
		float target = same ? 1.0F : 0.0F;
		this.equipProgress += Math.max(-0.4F, Math.min(0.4F, target - this.equipProgress));
		if (this.equipProgress < 0.1F) {
			this.equippedItem = current;
		}
	}

	public void renderOverlays(float partialTick) {
		if (this.equippedItem == null) {
			return;
		}
		float progress = this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTick;
		GL11.glPushMatrix();
		GL11.glTranslatef(0.56F, -0.52F - (1.0F - progress) * 0.6F, -0.72F);
		GL11.glScalef(0.4F, 0.4F, 0.4F);
		ItemModelDispatcher.getInstance().getDispatch(this.equippedItem)
			.render(Tessellator.instance, this.mc.thePlayer, this.equippedItem, "firstperson_righthand", true, 1, 1.0F, 1.0F, partialTick, false);
		GL11.glPopMatrix();
	}
}

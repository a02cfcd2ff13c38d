// Stand-in for the host game's item model: draws an item as one flat quad tinted by its id.
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ItemModel {
	public final Item item;

	public ItemModel(Item item) {
		this.item = item;
	}

	private int color(ItemStack stack) {
		int id = stack != null ? stack.itemID : (this.item != null ? this.item.id : 0);
		int h = id * 0x9E3779B1;
		return 0x404040 | (h >>> 8) & 0xBFBFBF;
	}

	/**
	 * Draws the item as a 16x16 square at x, y in GUI coordinates.
	 */
	public void renderGui(Tessellator tessellator, Entity holder, ItemStack stack, int x, int y, float scale, float brightness, float partialTick) {
		if (stack == null) {
			return;
		}
		boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		int size = (int) (16 * scale);
		tessellator.startDrawingQuads();
		tessellator.setColorRGBA_F(brightness * ((this.color(stack) >> 16 & 0xFF) / 255.0F), brightness * ((this.color(stack) >> 8 & 0xFF) / 255.0F), brightness * ((this.color(stack) & 0xFF) / 255.0F), 1.0F);
		tessellator.drawRectangle(x + (16 - size) / 2 + 1, y + (16 - size) / 2 + 1, size - 2, size - 2);
		tessellator.draw();
		if (texture) {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		}
	}

	/**
	 * Draws the item as a unit square centred on the current origin, facing +z.
	 */
	public void render(Tessellator tessellator, Entity holder, ItemStack stack, String displayType, boolean handheld, int count, float brightness, float alpha, float partialTick, boolean leftHanded) {
		this.drawQuad(tessellator, stack, brightness, alpha);
	}

	/**
	 * Draws one square for each of renderCount copies, turned by yaw and spaced a little apart.
	 */
	public void renderItemEntity(Tessellator tessellator, ItemStack stack, boolean threeDimensional, int renderCount, int age, float yaw, float brightness, float alpha, float partialTick) {
		GL11.glPushMatrix();
		GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		for (int i = 0; i < renderCount; i++) {
			this.drawQuad(tessellator, stack, brightness, alpha);
			GL11.glTranslatef(0.0F, 0.0F, 0.0625F);
		}
		GL11.glPopMatrix();
	}

	private void drawQuad(Tessellator tessellator, ItemStack stack, float brightness, float alpha) {
		int c = this.color(stack);
		boolean texture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		tessellator.startDrawingQuads();
		tessellator.setColorRGBA_F(brightness * (c >> 16 & 0xFF) / 255.0F, brightness * (c >> 8 & 0xFF) / 255.0F, brightness * (c & 0xFF) / 255.0F, alpha);
		tessellator.setNormal(0.0F, 0.0F, 1.0F);
		tessellator.addVertex(-0.5, -0.5, 0.0);
		tessellator.addVertex(0.5, -0.5, 0.0);
		tessellator.addVertex(0.5, 0.5, 0.0);
		tessellator.addVertex(-0.5, 0.5, 0.0);
		tessellator.draw();
		if (texture) {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		}
	}
}

/*
 * Base for one guidebook page drawn at a fixed 158 by 220 size. render paints the shared page
 * texture, then hands off to the subclass's renderForeground. Input, tick and visibility hooks
 * default to doing nothing or returning false, so subclasses override only what they need.
 */
package net.minecraft.client.gui.guidebook;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.util.helper.Color;

import org.lwjgl.opengl.GL11;

public abstract class GuidebookPage extends Gui {

	protected final GuidebookSection section;
	
	/**
	 * renderBackground uses the literals 158 and 220 rather than these fields, so both must change
	 * together.
	 */
	protected final int width = 158;
	protected final int height = 220;
	
	public GuidebookPage(GuidebookSection section) {
		this.section = section;
	}

	public GuidebookSection getSection() {
		return section;
	}
	
	protected void renderBackground(TextureManager renderEngine, int xSize, int ySize)
    {
        // Resets the colour to opaque white so a tint left by drawSlot does not colour the page
        // texture.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        renderEngine.bindTexture(renderEngine.loadTexture("/assets/minecraft/textures/gui/container/guidebook/guidebook.png"));
        this.drawTexturedModalRect(xSize, ySize, 0, 0, 158, 220);
    }
	
	protected abstract void renderForeground(TextureManager renderEngine, FontRenderer font, int xSize, int ySize, int mouseX, int mouseY, float partialTick);
	
	public boolean drawHeaders() {
		return true;
	}
	
	public void render(TextureManager renderEngine, FontRenderer font, int xSize, int ySize, int mouseX, int mouseY, float partialTick) {
		// Background is drawn first so the foreground lands on top of it.
		renderBackground(renderEngine, xSize, ySize);
		renderForeground(renderEngine, font, xSize, ySize, mouseX, mouseY, partialTick);
	}
	
	protected void renderOverlay(TextureManager renderEngine, FontRenderer font, int xSize, int ySize, int mouseX, int mouseY, float partialTick) { }
	
	public void onMouseDown(int xSize, int ySize, int mouseX, int mouseY, int mouseButton) { }
	
	public boolean keyTyped(char character, int key, int xSize, int ySize, int mouseX, int mouseY) {
		return false;
	}
	
	public void onTick() { }
	
	public void onBecomeVisible() { }
	
	public void onStopBeingVisible() { }
	
	public void drawSlot(int xPos, int yPos, int color) {
    	// Each channel is scaled from 0–255 to 0–1 for glColor4f; a channel of 255 becomes 1.0 and
    	// 128 about 0.5.
    	float a = Color.alphaFromInt(color) / 255f;
    	float r = Color.redFromInt(color) / 255f;
    	float g = Color.greenFromInt(color) / 255f;
    	float b = Color.blueFromInt(color) / 255f;
    	
        // This tint stays set after the icon is drawn.
        GL11.glColor4f(r, g, b, a);
        drawGuiIcon(xPos, yPos, 18, 18, TextureRegistry.getTexture("minecraft:gui/screen/guidebook/slot"));
    }
}

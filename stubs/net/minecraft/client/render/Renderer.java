// Stand-in for the host game's frame renderer: draws straight to the window, so the render size is
// the framebuffer's.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class Renderer {
	private final Minecraft mc;

	public Renderer(Minecraft mc) {
		this.mc = mc;
	}

	public int getRenderWidth() {
		return this.mc.gameWindow.getWidthPixels();
	}

	public int getRenderHeight() {
		return this.mc.gameWindow.getHeightPixels();
	}

	public void beginRenderGame(float partialTick) {
		GL11.glViewport(0, 0, this.getRenderWidth(), this.getRenderHeight());
	}

	public void endRenderGame(float partialTick) {
	}

	public void beginRenderWorld(float partialTick) {
		GL11.glViewport(0, 0, this.getRenderWidth(), this.getRenderHeight());
	}

	public void endRenderWorld(float partialTick) {
		GL11.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
	}
}

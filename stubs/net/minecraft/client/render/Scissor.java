// Stand-in for the host game's scissor helper: clips drawing to a rectangle in GUI coordinates.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;

import org.lwjgl.opengl.GL11;

public class Scissor {
	public static void enable(int x, int y, int width, int height) {
		ScaledResolution resolution = Minecraft.getMinecraft().resolution;
		int scale = resolution.getScale();
		int windowHeight = resolution.getHeightScreenCoords();
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// GL counts rows from the bottom of the window, GUI coordinates from the top.
		GL11.glScissor(x * scale, windowHeight - (y + height) * scale, Math.max(0, width * scale), Math.max(0, height * scale));
	}

	public static void disable() {
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}
}

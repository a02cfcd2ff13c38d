// Stand-in for the legacy (LWJGL 2) Display: reports the size of the game's GLFW window.
package org.lwjgl.opengl;

import net.minecraft.client.render.window.GameWindowGLFW;

public class Display {
	private static GameWindowGLFW window;

	public static void setWindow(GameWindowGLFW gameWindow) {
		window = gameWindow;
	}

	public static long getWindowHandle() {
		if (window == null) throw new IllegalStateException("No window has been set");
		return window.getHandle();
	}

	/**
	 * Width of the drawable area in pixels, 0 without a window.
	 */
	public static int getWidth() {
		return window == null ? 0 : window.getWidthPixels();
	}

	public static int getHeight() {
		return window == null ? 0 : window.getHeightPixels();
	}
}

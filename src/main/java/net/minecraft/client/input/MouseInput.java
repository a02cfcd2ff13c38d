package net.minecraft.client.input;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Mouse;

/**
 * The mouse movement of the last frame, for turning the view while the cursor is grabbed.
 */
public class MouseInput {
	private final Minecraft mc;
	public int deltaX;
	public int deltaY;

	public MouseInput(Minecraft mc) {
		this.mc = mc;
	}

	public void update() {
		this.deltaX = Mouse.getDX();
		this.deltaY = Mouse.getDY();
	}

	public void grabCursor() {
		Mouse.setGrabbed(true);
		this.deltaX = 0;
		this.deltaY = 0;
	}

	public void ungrabCursor() {
		Mouse.setGrabbed(false);
	}

	public void setRawInput(boolean raw) {
		if (GLFW.glfwRawMouseMotionSupported()) {
			GLFW.glfwSetInputMode(this.mc.gameWindow.getHandle(), GLFW.GLFW_RAW_MOUSE_MOTION, raw ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
		}
	}
}

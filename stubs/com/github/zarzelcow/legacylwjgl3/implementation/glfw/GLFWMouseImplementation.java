// Stand-in for the legacy input bridge's GLFW mouse: the GLFW cursor position, and button and scroll callbacks, turned into legacy mouse state.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;
import java.util.Queue;

import com.github.zarzelcow.legacylwjgl3.implementation.input.MouseEvent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

public class GLFWMouseImplementation {
	private final Queue<MouseEvent> pending = new ArrayDeque<>();
	private final double[] cursorX = new double[1];
	private final double[] cursorY = new double[1];
	private long window;
	private double wheel;

	public void create() {
		window = Display.getWindowHandle();
		GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> {
			synchronized (pending) {
				pending.add(new MouseEvent(button, action == GLFW.GLFW_PRESS, getX(), getY(), System.nanoTime()));
			}
		});
		GLFW.glfwSetScrollCallback(window, (handle, xoffset, yoffset) -> wheel += yoffset);
	}

	public void read(Queue<MouseEvent> out) {
		synchronized (pending) {
			out.addAll(pending);
			pending.clear();
		}
	}

	/**
	 * The position is asked of GLFW each time: GLFW sends no move for a warp of the cursor, nor
	 * for a move onto the pixel it last warped it to.
	 */
	public int getX() {
		GLFW.glfwGetCursorPos(window, cursorX, cursorY);
		return (int) cursorX[0];
	}

	/**
	 * GLFW counts rows from the top; the legacy API counts them from the bottom.
	 */
	public int getY() {
		int[] w = new int[1];
		int[] h = new int[1];
		GLFW.glfwGetWindowSize(window, w, h);
		GLFW.glfwGetCursorPos(window, cursorX, cursorY);
		return h[0] - 1 - (int) cursorY[0];
	}

	/**
	 * Whole wheel notches since the last call; a fraction left over from a smooth wheel is kept
	 * for the next call.
	 */
	public int readWheel() {
		int notches = (int) wheel;
		wheel -= notches;
		return notches;
	}

	public void grab(boolean grab) {
		GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, grab ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL);
	}
}

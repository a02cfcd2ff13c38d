// Stand-in for the legacy input bridge's GLFW mouse: GLFW cursor, button and scroll callbacks turned into legacy mouse state.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;
import java.util.Queue;

import com.github.zarzelcow.legacylwjgl3.implementation.input.MouseEvent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

public class GLFWMouseImplementation {
	private final Queue<MouseEvent> pending = new ArrayDeque<>();
	private long window;
	private double cursorX;
	private double cursorY;
	private double wheel;

	public void create() {
		window = Display.getWindowHandle();
		double[] x = new double[1];
		double[] y = new double[1];
		GLFW.glfwGetCursorPos(window, x, y);
		cursorX = x[0];
		cursorY = y[0];
		GLFW.glfwSetCursorPosCallback(window, (handle, xpos, ypos) -> {
			cursorX = xpos;
			cursorY = ypos;
		});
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

	public int getX() {
		return (int) cursorX;
	}

	/**
	 * GLFW counts rows from the top; the legacy API counts them from the bottom.
	 */
	public int getY() {
		int[] w = new int[1];
		int[] h = new int[1];
		GLFW.glfwGetWindowSize(window, w, h);
		return h[0] - 1 - (int) cursorY;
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

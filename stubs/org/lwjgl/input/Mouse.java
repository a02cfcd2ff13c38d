// Stand-in for the legacy (LWJGL 2) Mouse: cursor position, buttons, wheel and a button event queue fed by GLFW through an InputImplementation.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Queue;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.MouseEvent;

public class Mouse {
	private static final int BUTTON_COUNT = 16;

	private static final boolean[] buttonDown = new boolean[BUTTON_COUNT];
	private static final Queue<MouseEvent> events = new ArrayDeque<>();
	private static final Queue<MouseEvent> incoming = new ArrayDeque<>();
	private static InputImplementation implementation;
	private static MouseEvent current;
	private static int x;
	private static int y;
	private static int dx;
	private static int dy;
	private static int dWheel;
	private static boolean grabbed = false;

	private static void create(InputImplementation impl) {
		implementation = impl;
		impl.createMouse();
		x = impl.getMouseX();
		y = impl.getMouseY();
	}

	/**
	 * Reads the cursor position, the wheel and the button events received since the last poll.
	 * Movement since the last poll adds to getDX/getDY.
	 */
	public static void poll() {
		if (implementation == null) return;
		int newX = implementation.getMouseX();
		int newY = implementation.getMouseY();
		dx += newX - x;
		dy += newY - y;
		x = newX;
		y = newY;
		dWheel += implementation.readMouseWheel();
		implementation.readMouse(incoming);
		MouseEvent event;
		while ((event = incoming.poll()) != null) {
			if (event.button() >= 0 && event.button() < BUTTON_COUNT) {
				buttonDown[event.button()] = event.state();
			}
			events.add(event);
		}
	}

	public static boolean next() {
		current = events.poll();
		return current != null;
	}

	public static int getEventButton() {
		return current == null ? -1 : current.button();
	}

	public static boolean getEventButtonState() {
		return current != null && current.state();
	}

	/**
	 * Position of the current event; before any event, the cursor position.
	 */
	public static int getEventX() {
		return current == null ? x : current.x();
	}

	public static int getEventY() {
		return current == null ? y : current.y();
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	/**
	 * Horizontal movement since the last call.
	 */
	public static int getDX() {
		int result = dx;
		dx = 0;
		return result;
	}

	/**
	 * Vertical movement since the last call, positive upwards.
	 */
	public static int getDY() {
		int result = dy;
		dy = 0;
		return result;
	}

	/**
	 * Wheel notches since the last call, positive away from the user.
	 */
	public static int getDWheel() {
		int result = dWheel;
		dWheel = 0;
		return result;
	}

	public static boolean isButtonDown(int button) {
		return button >= 0 && button < BUTTON_COUNT && buttonDown[button];
	}

	public static boolean isGrabbed() {
		return grabbed;
	}

	/**
	 * A change of grab starts the movement count afresh, so the jump of the cursor does not turn
	 * the view.
	 */
	public static void setGrabbed(boolean grab) {
		if (implementation == null || grabbed == grab) return;
		grabbed = grab;
		implementation.grabMouse(grab);
		x = implementation.getMouseX();
		y = implementation.getMouseY();
		dx = 0;
		dy = 0;
	}
}

// Stand-in for the legacy input bridge's CombinedInputImplementation: one keyboard and one mouse behind one interface.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

import java.util.Queue;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;

public class CombinedInputImplementation implements InputImplementation {
	private final GLFWKeyboardImplementation keyboard;
	private final GLFWMouseImplementation mouse;

	public CombinedInputImplementation(GLFWKeyboardImplementation keyboard, GLFWMouseImplementation mouse) {
		this.keyboard = keyboard;
		this.mouse = mouse;
	}

	@Override
	public void createKeyboard() {
		keyboard.create();
	}

	@Override
	public void readKeyboard(Queue<KeyboardEvent> out) {
		keyboard.read(out);
	}

	@Override
	public void createMouse() {
		mouse.create();
	}

	@Override
	public void readMouse(Queue<MouseEvent> out) {
		mouse.read(out);
	}

	@Override
	public int getMouseX() {
		return mouse.getX();
	}

	@Override
	public int getMouseY() {
		return mouse.getY();
	}

	@Override
	public int readMouseWheel() {
		return mouse.readWheel();
	}

	@Override
	public void grabMouse(boolean grab) {
		mouse.grab(grab);
	}
}

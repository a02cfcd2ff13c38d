// Stand-in for the legacy input bridge's InputImplementation: what Keyboard and Mouse read from.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

import java.util.Queue;

public interface InputImplementation {
	void createKeyboard();

	/**
	 * Moves the key events received since the last call into the queue, oldest first.
	 */
	void readKeyboard(Queue<KeyboardEvent> out);

	void createMouse();

	/**
	 * Moves the button events received since the last call into the queue, oldest first.
	 */
	void readMouse(Queue<MouseEvent> out);

	/**
	 * Cursor position in window coordinates with the origin at the bottom left.
	 */
	int getMouseX();

	int getMouseY();

	/**
	 * Wheel movement since the last call.
	 */
	int readMouseWheel();

	void grabMouse(boolean grab);
}

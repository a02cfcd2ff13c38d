package net.minecraft.client.input.controller;

/**
 * One controller button, read once per update. A press that is cancelled counts as released
 * until the button is let go and pressed again.
 */
public class Button implements IButton {
	private final String name;
	private final int index;
	private final IButtonListener listener;

	private boolean pressed = false;
	private boolean wasPressed = false;
	private boolean cancelled = false;
	private int holdTime = 0;

	public Button(String name, int index, IButtonListener listener) {
		this.name = name;
		this.index = index;
		this.listener = listener;
	}

	public void update() {
		wasPressed = pressed;
		boolean down = listener.isPressed(index);
		if (!down) {
			cancelled = false;
		}
		pressed = down && !cancelled;
		holdTime = pressed ? holdTime + 1 : 0;
	}

	@Override
	public boolean isPressed() {
		return pressed;
	}

	@Override
	public boolean pressedThisFrame() {
		return pressed && !wasPressed;
	}

	@Override
	public boolean releasedThisFrame() {
		return !pressed && wasPressed;
	}

	/**
	 * Number of updates the button has been held, counting the one that saw the press.
	 */
	public int getHoldTime() {
		return holdTime;
	}

	public void cancelButtonPress() {
		if (pressed) {
			cancelled = true;
			pressed = false;
			wasPressed = false;
			holdTime = 0;
		}
	}

	@Override
	public String toString() {
		return name + " (" + index + ")";
	}
}

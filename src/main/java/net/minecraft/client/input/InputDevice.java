package net.minecraft.client.input;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * A device a key binding can be bound to. Codes are legacy keyboard key codes or mouse button
 * numbers; the press and release events are those of the event the device's queue is on.
 */
public abstract class InputDevice {
	public static final InputDevice keyboard = new InputDevice("keyboard") {
		@Override
		public boolean isKeyCodeValid(int code) {
			return code != Keyboard.KEY_NONE && Keyboard.getKeyName(code) != null;
		}

		@Override
		public boolean isPressed(int code) {
			return Keyboard.isKeyDown(code);
		}

		@Override
		public boolean isPressEvent(int code) {
			return Keyboard.getEventKey() == code && Keyboard.getEventKeyState();
		}

		@Override
		public boolean isReleaseEvent(int code) {
			return Keyboard.getEventKey() == code && !Keyboard.getEventKeyState();
		}

		@Override
		public String getKeyName(int code) {
			return Keyboard.getKeyName(code);
		}
	};

	public static final InputDevice mouse = new InputDevice("mouse") {
		private static final int BUTTON_COUNT = 16;

		@Override
		public boolean isKeyCodeValid(int code) {
			return code >= 0 && code < BUTTON_COUNT;
		}

		@Override
		public boolean isPressed(int code) {
			return Mouse.isButtonDown(code);
		}

		@Override
		public boolean isPressEvent(int code) {
			return Mouse.getEventButton() == code && Mouse.getEventButtonState();
		}

		@Override
		public boolean isReleaseEvent(int code) {
			return Mouse.getEventButton() == code && !Mouse.getEventButtonState();
		}

		@Override
		public String getKeyName(int code) {
			return isKeyCodeValid(code) ? "BUTTON" + (code + 1) : null;
		}
	};

	private final String name;

	protected InputDevice(String name) {
		this.name = name;
	}

	public abstract boolean isKeyCodeValid(int code);

	public abstract boolean isPressed(int code);

	public abstract boolean isPressEvent(int code);

	public abstract boolean isReleaseEvent(int code);

	/**
	 * The printable name of the code, or null when the device has none.
	 */
	public abstract String getKeyName(int code);

	@Override
	public String toString() {
		return name;
	}
}

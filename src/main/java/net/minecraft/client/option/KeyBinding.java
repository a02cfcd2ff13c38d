/*
 * Binds one input as a device plus a key code, and keeps a default pair used for reset and
 * comparison. Each instance adds itself to GameSettings.keys when it is constructed. Two static
 * maps pair each device with one character, so a binding saves to an options string such as "k30"
 * or "m0" and parses back from it. Every query returns false when the binding is unbound (device
 * null, code -1) or belongs to a different device.
 */
package net.minecraft.client.option;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.input.InputDevice;
import net.minecraft.core.lang.I18n;

public class KeyBinding {
	private static Map<Character, InputDevice> charToInputDeviceMap = new HashMap<>();
	private static Map<InputDevice, Character> inputDeviceToCharMap = new HashMap<>();
	
	public static void addInputDevice(char c, InputDevice inputDevice) {
		// Drop any previous mapping of this char or device so both maps stay one-to-one
		if (charToInputDeviceMap.containsKey(c)) {
			// For example, adding ('x', mouse) removes the 'm' entry, so a saved "m0" would
			// afterwards parse as unbound.
			inputDeviceToCharMap.remove(charToInputDeviceMap.get(c));
		}
		if (inputDeviceToCharMap.containsKey(inputDevice)) {
			charToInputDeviceMap.remove(inputDeviceToCharMap.get(inputDevice));
		}
		charToInputDeviceMap.put(c, inputDevice);
		inputDeviceToCharMap.put(inputDevice, c);
	}
	static {
		addInputDevice('m', InputDevice.mouse);
		addInputDevice('k', InputDevice.keyboard);
	}
	
	private final String id;
	private InputDevice inputDevice;
	/**
	 * -1 means no key is bound.
	 */
	private int keyCode = -1;
	private InputDevice defaultInputDevice = null;
	private int defaultKeyCode = -1;

	public KeyBinding(String id) {
		this.id = id;
		this.inputDevice = null;
		this.keyCode = -1;
		GameSettings.keys.add(this);
	}

	public KeyBinding setDefault(InputDevice inputDevice, int code) {
		// setDefault rejects an invalid code by throwing, while bind quietly unbinds instead. A
		// null device is allowed here and gives an unbound default.
		if (inputDevice != null && !inputDevice.isKeyCodeValid(code)) {
			throw new RuntimeException("Key code " + code + " is not valid for input device " + inputDevice);
		} else {
			this.defaultInputDevice = inputDevice;
			this.defaultKeyCode = code;
			return this.bind(inputDevice, code);
		}
	}

	public KeyBinding bind(InputDevice inputDevice, int code) {
		// A null device or an invalid code clears the binding rather than keeping the previous
		// one.
		if (inputDevice != null && inputDevice.isKeyCodeValid(code)) {
			this.keyCode = code;
			this.inputDevice = inputDevice;
		} else {
			this.unbind();
		}

		return this;
	}
	
	public KeyBinding unbind() {
		this.keyCode = -1;
		this.inputDevice = null;

		return this;
	}
	
	public KeyBinding resetToDefault() {
		// The default is not checked again here, because setDefault already validated it.
		this.keyCode = this.defaultKeyCode;
		this.inputDevice = this.defaultInputDevice;

		return this;
	}
	
	public boolean isDefault() {
		// Devices are compared by identity.
		return this.keyCode == this.defaultKeyCode && this.inputDevice == this.defaultInputDevice;
	}

	public String getId() {
		return this.id;
	}

	public InputDevice getInputDevice() {
		return this.inputDevice;
	}

	public int getKeyCode() {
		return this.keyCode;
	}

	public InputDevice getDefaultInputDevice() {
		return this.defaultInputDevice;
	}

	public int getDefaultKeyCode() {
		return this.defaultKeyCode;
	}
	
	public boolean isPressed() {
		if (this.inputDevice != null) {
			return this.inputDevice.isPressed(this.keyCode);
		} else {
			return false;
		}
	}
	
	public boolean isPressEvent(InputDevice inputDevice) {
		if (this.inputDevice == inputDevice) {
			return this.inputDevice.isPressEvent(this.keyCode);
		} else {
			return false;
		}
	}
	
	public boolean isPressEvent() {
		if (this.inputDevice != null) {
			return this.inputDevice.isPressEvent(this.keyCode);
		} else {
			return false;
		}
	}
	
	public boolean isReleaseEvent(InputDevice inputDevice) {
		if (this.inputDevice == inputDevice) {
			return this.inputDevice.isReleaseEvent(this.keyCode);
		} else {
			return false;
		}
	}
	
	public boolean isReleaseEvent() {
		if (this.inputDevice != null) {
			return this.inputDevice.isReleaseEvent(this.keyCode);
		} else {
			return false;
		}
	}
	
	//OptionsFile
	public void fromOptionsString(String string) {
		InputDevice inputDevice;
		int keyCode;
		
		// An empty string means unbound, which matches the "" that toOptionsString writes for an
		// unbound key.
		if (string.length() == 0) {
			this.unbind();
			return;
		}
		
		char c = string.charAt(0);
		
		// A leading digit '0'–'9' means there is no device prefix. "30" becomes keyboard code 30,
		// while "m1" becomes mouse code 1. A non-numeric code throws NumberFormatException to the
		// caller.
		if (c >= 48 && c <= 57) {
			inputDevice = InputDevice.keyboard;
			keyCode = Integer.parseInt(string);
		} else {
			inputDevice = charToInputDeviceMap.get(c);
			keyCode = Integer.parseInt(string.substring(1));
		}
		
		// An unknown prefix character finds no device and unbinds the key.
		if (inputDevice == null) {
			this.unbind();
			return;
		}
		
		// bind still checks the code and unbinds the key if the device rejects it.
		this.bind(inputDevice, keyCode);
	}
	
	public String toOptionsString() {
		// When the key is unbound, the device is null, so no character is found and the result is
		// "".
		Character c = inputDeviceToCharMap.get(this.inputDevice);
		
		if (c != null) {
			return String.valueOf(c) + this.keyCode;
		} else {
			return "";
		}
	}
	
	public boolean isKeyboardKey(int code) {
		if (this.inputDevice == InputDevice.keyboard) {
			return this.keyCode == code;
		} else {
			return false;
		}
	}
	
	public boolean isMouseButton(int code) {
		if (this.inputDevice == InputDevice.mouse) {
			return this.keyCode == code;
		} else {
			return false;
		}
	}

	public boolean isBound() {
		return this.inputDevice != null;
	}
	
	public String getKeyName() {
		if (this.inputDevice == null) return I18n.getInstance().translateKey("key.disabled");
		
		String keyName = this.inputDevice.getKeyName(this.keyCode);
		
		// A device with no name for the code falls back to the number; the control key names are
		// shortened.
		if (keyName == null) {
			keyName = String.valueOf(this.keyCode);
		} else if ("LCONTROL".equals(keyName)) {
			keyName = "LCTRL";
		} else if ("RCONTROL".equals(keyName)) {
			keyName = "RCTRL";
		}
		
		return keyName;
	}
}

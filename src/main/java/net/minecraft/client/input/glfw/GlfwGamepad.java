package net.minecraft.client.input.glfw;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;

/**
 * A joystick slot that GLFW maps as a gamepad. Buttons and axes use GLFW's gamepad indices and
 * are read from the device on each call.
 */
public class GlfwGamepad {
	private static final float STICK_THRESHOLD = 0.3F;
	private static final float TRIGGER_THRESHOLD = 0.5F;

	private final int joystickId;
	private final GLFWGamepadState state = GLFWGamepadState.create();

	public GlfwGamepad(int joystickId) {
		this.joystickId = joystickId;
	}

	public boolean isPresent() {
		return GLFW.glfwJoystickPresent(joystickId) && GLFW.glfwJoystickIsGamepad(joystickId);
	}

	public String getName() {
		String name = GLFW.glfwGetGamepadName(joystickId);
		return name != null ? name : GLFW.glfwGetJoystickName(joystickId);
	}

	public String getGuid() {
		return GLFW.glfwGetJoystickGUID(joystickId);
	}

	private boolean readState() {
		return readState(this.state);
	}

	/**
	 * Fills the state with the device's buttons and axes; false when the slot holds no gamepad.
	 */
	protected boolean readState(GLFWGamepadState state) {
		return GLFW.glfwGetGamepadState(joystickId, state);
	}

	public boolean isButtonPressed(int button) {
		if (button < 0 || button > GLFW.GLFW_GAMEPAD_BUTTON_LAST || !readState()) return false;
		return state.buttons(button) == GLFW.GLFW_PRESS;
	}

	public float getAxisValue(int axis) {
		if (axis < 0 || axis > GLFW.GLFW_GAMEPAD_AXIS_LAST || !readState()) return 0.0F;
		return state.axes(axis);
	}

	/**
	 * True while any button is held, a stick is tilted past 0.3 or a trigger is pulled past
	 * half way.
	 */
	public boolean hasAnyInput() {
		if (!readState()) return false;
		for (int i = 0; i <= GLFW.GLFW_GAMEPAD_BUTTON_LAST; i++) {
			if (state.buttons(i) == GLFW.GLFW_PRESS) return true;
		}
		for (int i = GLFW.GLFW_GAMEPAD_AXIS_LEFT_X; i <= GLFW.GLFW_GAMEPAD_AXIS_RIGHT_Y; i++) {
			if (Math.abs(state.axes(i)) > STICK_THRESHOLD) return true;
		}
		return state.axes(GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER) > TRIGGER_THRESHOLD
			|| state.axes(GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER) > TRIGGER_THRESHOLD;
	}
}

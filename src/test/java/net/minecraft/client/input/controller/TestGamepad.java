/*
 * Stands in for a GLFW gamepad at index 0. Tests set its buttons, axes, presence and GUID, and
 * readState copies them into the GLFWGamepadState on every read, reporting whether the pad is
 * present.
 */
package net.minecraft.client.input.controller;

import net.minecraft.client.input.glfw.GlfwGamepad;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;

/**
 * A gamepad whose buttons and axes the test sets; its state reaches the game through GLFW's state
 * struct as a device's would.
 */
public class TestGamepad extends GlfwGamepad {
	/**
	 * ControllerInputTest expects each of these GUIDs to yield a different ControllerType.
	 */
	public static final String STANDARD = "030000005e0400008e02000014010000";
	public static final String SYMBOL_4 = "030000004c050000c405000000010000";
	public static final String PRO = "030000007e0500000920000011010000";

	public final boolean[] buttons = new boolean[GLFW.GLFW_GAMEPAD_BUTTON_LAST + 1];
	/**
	 * In GLFW order, these are four stick axes at rest (0) and the two triggers at their resting
	 * value of -1.
	 */
	public final float[] axes = {0.0F, 0.0F, 0.0F, 0.0F, -1.0F, -1.0F};
	public boolean present = true;
	private final String guid;

	public TestGamepad(String guid) {
		super(0);
		this.guid = guid;
	}

	@Override
	public boolean isPresent() {
		return this.present;
	}

	@Override
	public String getGuid() {
		return this.guid;
	}

	@Override
	public String getName() {
		return "Test gamepad";
	}

	@Override
	protected boolean readState(GLFWGamepadState state) {
		for (int i = 0; i < this.buttons.length; i++) {
			// Each button is written as GLFW's press or release byte, the same form the struct has
			// for a real device.
			state.buttons().put(i, (byte) (this.buttons[i] ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE));
		}
		for (int i = 0; i < this.axes.length; i++) {
			state.axes().put(i, this.axes[i]);
		}
		// Returning false here makes a read fail while the pad is marked absent.
		return this.present;
	}
}

package net.minecraft.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.glfw.GlfwGamepad;

import org.lwjgl.glfw.GLFW;

/**
 * The connected gamepads, one slot per GLFW joystick slot (null where none is).
 */
public class InputHandler {
	public static final ControllerInput[] controllers = new ControllerInput[GLFW.GLFW_JOYSTICK_LAST + 1];

	/**
	 * Fills the slots from the gamepads GLFW sees now. The one whose GUID the options name as
	 * selected becomes the game's controller.
	 */
	public static void detectControllers(Minecraft mc) {
		for (int jid = 0; jid < controllers.length; jid++) {
			GlfwGamepad gamepad = new GlfwGamepad(jid);
			controllers[jid] = gamepad.isPresent() ? new ControllerInput(mc, gamepad) : null;
		}
		String selected = mc.gameSettings.selectedController.value;
		for (ControllerInput controller : controllers) {
			if (controller != null && (mc.controllerInput == null || selected != null && selected.equals(controller.getGUID()))) {
				mc.controllerInput = controller;
			}
		}
	}
}

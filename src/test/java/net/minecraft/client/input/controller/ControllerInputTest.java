/*
 * Drives ControllerInput from a TestGamepad whose buttons and axes the test sets. start opens the
 * main menu, puts a ControllerInput over the pad and fixes Time.delta at 0.1 seconds, so that
 * cursor travel per tick is predictable. Tests either run whole ticks with mc.runTick or call
 * update, which reads the pad into stick and button state, and moveCursor themselves. They cover
 * cursor movement and clicking, dead zones, the swap options, labels per controller type, falling
 * back to keyboard, and trigger jumps between inventory slot groups.
 */
package net.minecraft.client.input.controller;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.input.InputType;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ControllerInputTest {
	@TempDir
	File gameDir;

	private Minecraft start(TestGamepad pad) {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.displayScreen(new ScreenMainMenu());
		mc.controllerInput = new ControllerInput(mc, pad);
		// At full tilt, a delta of 0.1 moves the cursor 30 units per tick, so the cursor starting
		// 10 left of the button ends 20 right of its x.
		Time.delta = 0.1;
		return mc;
	}

	@Test
	void stickMovesTheCursorOntoOptionsAndAOpensIt() {
		TestGamepad pad = new TestGamepad(TestGamepad.STANDARD);
		Minecraft mc = start(pad);
		ButtonElement options = mc.currentScreen.buttons.stream().filter(b -> b.id == 0).findFirst().orElseThrow();
		// The cursor starts 10 units left of the options button and 10 below its top. One tick at
		// full right tilt brings it onto the button.
		mc.controllerInput.cursorX = options.xPosition - 10;
		mc.controllerInput.cursorY = options.yPosition + 10;

		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_X] = 1.0F;
		mc.runTick();
		assertEquals(InputType.CONTROLLER, mc.inputType);
		// Full tilt at the default sensitivity moves 300 units a second.
		assertEquals(options.xPosition + 20, mc.controllerInput.cursorX, 1e-6);

		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_X] = 0.0F;
		// The stick is released first, so that the A press clicks the button under the cursor
		// instead of moving on.
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_A] = true;
		mc.runTick();
		assertInstanceOf(ScreenOptions.class, mc.currentScreen);
	}

	@Test
	void deadZonesRescaleTheSticksAndStillSticksLeaveTheCursor() {
		TestGamepad pad = new TestGamepad(TestGamepad.STANDARD);
		Minecraft mc = start(pad);
		ControllerInput controller = mc.controllerInput;
		// Only the right stick's dead zone is set; the left stick keeps its default.
		mc.gameSettings.controllerDeadzoneRight.value = 0.5F;
		controller.cursorX = 100;
		controller.cursorY = 100;

		// Axis 0 is the left stick's x and axis 2 the right stick's x. Both readings here fall
		// inside their dead zones and read as 0.
		pad.axes[0] = 0.2F;
		pad.axes[2] = 0.4F;
		controller.update();
		controller.moveCursor();
		assertEquals(0.0F, controller.joyLeft.getX());
		assertEquals(0.0F, controller.joyRight.getX());
		// A stick inside its dead zone leaves the cursor where it was.
		assertEquals(100, controller.cursorX);

		pad.axes[0] = 0.625F;
		// For the right stick, (0.75 - 0.5) / (1 - 0.5) = 0.5, so the part past the dead zone is
		// stretched to fill 0 to 1.
		pad.axes[2] = 0.75F;
		controller.update();
		assertEquals(0.5F, controller.joyLeft.getX(), 1e-6);
		assertEquals(0.5F, controller.joyRight.getX(), 1e-6);

		// Past full tilt on both axes the stick reads as length 1 along the diagonal.
		pad.axes[0] = 1.0F;
		pad.axes[1] = 1.0F;
		controller.update();
		// The point (1, 1) is scaled down to length 1, giving √0.5 ≈ 0.707 on each axis.
		assertEquals(Math.sqrt(0.5), controller.joyLeft.getX(), 1e-6);
		assertEquals(Math.sqrt(0.5), controller.joyLeft.getY(), 1e-6);

		// The cursor stays on the scaled screen.
		for (int i = 0; i < 40; i++) controller.moveCursor();
		assertEquals(mc.resolution.getScaledWidthScreenCoords(), controller.cursorX);
		assertEquals(mc.resolution.getScaledHeightScreenCoords(), controller.cursorY);
	}

	@Test
	void swapSettingsChangeWhichIndexAButtonReads() {
		TestGamepad pad = new TestGamepad(TestGamepad.STANDARD);
		Minecraft mc = start(pad);
		mc.gameSettings.controllerSwapAB.value = true;
		// optionChanged follows each value change so that the controller picks up the new button
		// mapping.
		mc.gameSettings.optionChanged(mc.gameSettings.controllerSwapAB);
		mc.gameSettings.controllerSwapShoulderButtons.value = true;
		mc.gameSettings.optionChanged(mc.gameSettings.controllerSwapShoulderButtons);
		ControllerInput controller = mc.controllerInput;

		// The physical B and the right trigger are pressed; with both swaps on, they must read as
		// the logical A and the left trigger.
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_B] = true;
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER] = 1.0F;
		controller.update();
		assertTrue(controller.buttonA.isPressed());
		assertFalse(controller.buttonB.isPressed());
		assertTrue(controller.buttonLeftTrigger.isPressed());
		assertFalse(controller.buttonRightTrigger.isPressed());
		// The label follows the logical button, so it still reads "A".
		assertTrue(controller.buttonA.toString().startsWith("A "));
	}

	@Test
	void labelsFollowTheControllerType() {
		ControllerInput symbol = start(new TestGamepad(TestGamepad.SYMBOL_4)).controllerInput;
		assertEquals(ControllerType.PS4, symbol.getType());
		assertTrue(symbol.buttonA.toString().startsWith("X "));
		assertTrue(symbol.buttonLeftTrigger.toString().startsWith("L2 "));

		ControllerInput pro = start(new TestGamepad(TestGamepad.PRO)).controllerInput;
		assertEquals(ControllerType.SWITCH, pro.getType());
		assertTrue(pro.buttonA.toString().startsWith("B "));

		assertEquals(ControllerType.XBOX_ONE, start(new TestGamepad("")).controllerInput.getType());
	}

	@Test
	void mouseTakesOverAndALostGamepadIsDropped() {
		TestGamepad pad = new TestGamepad(TestGamepad.STANDARD);
		Minecraft mc = start(pad);
		// A button press switches the client's input type to controller on the next tick.
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_X] = true;
		mc.runTick();
		assertEquals(InputType.CONTROLLER, mc.inputType);

		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_X] = false;
		// Mouse movement hands input back to the keyboard.
		mc.mouseInput.deltaX = 3;
		mc.runTick();
		assertEquals(InputType.KEYBOARD, mc.inputType);

		ControllerInput lost = mc.controllerInput;
		// Once the pad is absent, forcing controller mode makes the next tick drop controllerInput
		// and return to keyboard.
		pad.present = false;
		mc.setInputType(InputType.CONTROLLER);
		mc.runTick();
		assertNull(mc.controllerInput);
		assertEquals(InputType.KEYBOARD, mc.inputType);
		pad.present = true;
		// The dropped instance stays unusable: update throws even after the pad is present again.
		assertThrows(RuntimeException.class, lost::update);
	}

	@Test
	void triggersJumpBetweenInventoryCraftingAndResult() {
		TestGamepad pad = new TestGamepad(TestGamepad.STANDARD);
		Minecraft mc = start(pad);
		mc.thePlayer = new PlayerLocal(mc, null, mc.session, 0);
		ScreenInventory screen = new ScreenInventory(mc.thePlayer);
		mc.displayScreen(screen);
		mc.setInputType(InputType.CONTROLLER);
		ControllerInput controller = mc.controllerInput;
		// Slot 30 is taken as the starting point, in the player's own inventory slots.
		Slot start = screen.inventorySlots.getSlot(30);
		controller.snapToSlot(screen, start);
		assertSame(start, controller.getSlotAtCursor(screen));

		// Pulling the left trigger jumps the cursor to slot index 1.
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER] = 1.0F;
		mc.runTick();
		assertEquals(1, controller.getSlotAtCursor(screen).index);

		// Triggers rest at -1. Letting go and pulling again is needed for a second jump, which
		// returns the cursor to the starting slot.
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER] = -1.0F;
		mc.runTick();
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER] = 1.0F;
		mc.runTick();
		assertSame(start, controller.getSlotAtCursor(screen));

		// The right trigger jumps the cursor to slot index 0.
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER] = 1.0F;
		mc.runTick();
		assertEquals(0, controller.getSlotAtCursor(screen).index);
	}
}

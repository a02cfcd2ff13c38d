/*
 * Wraps one GLFW gamepad as named Button, Joystick and DigitalPad objects, and drives a virtual
 * cursor for container screens. The constructor reads the controller type. setup then builds every
 * input, labels each one with type-specific text and applies the swap settings from gameSettings,
 * then gathers the Button and Joystick instances into arrays. update refreshes all of them each
 * frame, and moveCursor turns the left stick into cursor motion. getSlotAt and snapToSlot use the
 * same slot-to-screen mapping, which centres the container in the scaled resolution, so a snapped
 * cursor and a hit test agree.
 */
package net.minecraft.client.input.controller;

import com.b100.utils.ReflectUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.input.glfw.GlfwGamepad;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

public class ControllerInput {
	public final Minecraft minecraft;
	/**
	 * Every listener created in setup reads raw state from this object.
	 */
	private final GlfwGamepad controller;
	public Joystick joyLeft;
	public Joystick joyRight;

	public Button buttonA;
	public Button buttonB;
	public Button buttonX;
	public Button buttonY;
	public Button buttonLeftTrigger;
	public Button buttonRightTrigger;
	public Button buttonBack;
	public Button buttonStart;
	public Button buttonLeftShoulder;
	public Button buttonRightShoulder;
	
	public DigitalPad digitalPad;
	
	public Button[] buttons;
	public Joystick[] joysticks;
	
	public boolean hideCursor = false;
	/**
	 * When true, moveCursor returns before touching cursorX or cursorY.
	 */
	public boolean lockCursor = false;
	
	/**
	 * Cursor position in scaled screen coordinates. moveCursor clamps it to the screen, while
	 * snapToSlot sets it directly without a clamp.
	 */
	public double cursorX;
	public double cursorY;
	
	private final ControllerType type;
	
	public final ControllerInventoryHandler inventoryHandler = new ControllerInventoryHandler(this);
	/**
	 * Once set, this flag stays set, so every later update throws even if the controller reports
	 * present again.
	 */
	private boolean disconnected = false;

	public ControllerInput(Minecraft minecraft, GlfwGamepad controller) {
		this.minecraft = minecraft;
		this.controller = controller;
		this.type = ControllerType.fromController(controller);
		
		// setup must run after type and controller are assigned, because the labels and listeners
		// depend on both.
		setup();
	}

	public String getGUID() {
		return controller.getGuid();
	}
	
	public ControllerType getType() {
		return type;
	}
	
	/**
	 * This method is public, so calling it again builds fresh objects from the current settings
	 * and replaces both arrays. State held by the previous objects is not carried over.
	 */
	public void setup() {
		// Digital inputs read GLFW button states. The joystick listener returns the raw axis
		// value, and each Joystick receives its deadzone separately.
		IButtonListener defaultButtonListener = (button)-> controller.isButtonPressed(button);
		IJoystickListener defaultJoystickListener = (axis)-> controller.getAxisValue(axis);
		
		// The left stick uses axes 0 and 1 with stick-click button 9. The right stick uses axes 2
		// and 3 with button 10.
		joyLeft = new Joystick(translateAxis(type, 0), 0, 1, defaultJoystickListener, new Button(translateBtn(type, 9), 9, defaultButtonListener), minecraft.gameSettings.controllerDeadzoneLeft);
		joyRight = new Joystick(translateAxis(type, 2), 2, 3, defaultJoystickListener, new Button(translateBtn(type, 10), 10, defaultButtonListener), minecraft.gameSettings.controllerDeadzoneRight);
		
		buttonBack = new Button(translateBtn(type, 6), 6, defaultButtonListener);
		buttonStart = new Button(translateBtn(type, 7), 7, defaultButtonListener);
		
		// A swap exchanges only the index each Button is given, not its label. With the setting
		// on, buttonA still carries the position-0 label from translateBtn but is given index 1.
		if(minecraft.gameSettings.controllerSwapAB.value) {
			buttonA = new Button(translateBtn(type, 0), 1, defaultButtonListener);
			buttonB = new Button(translateBtn(type, 1), 0, defaultButtonListener);
		} else {
			buttonA = new Button(translateBtn(type, 0), 0, defaultButtonListener);
			buttonB = new Button(translateBtn(type, 1), 1, defaultButtonListener);
		}
		
		if(minecraft.gameSettings.controllerSwapXY.value) {
			buttonX = new Button(translateBtn(type, 2), 3, defaultButtonListener);
			buttonY = new Button(translateBtn(type, 3), 2, defaultButtonListener);
		} else {
			buttonX = new Button(translateBtn(type, 2), 2, defaultButtonListener);
			buttonY = new Button(translateBtn(type, 3), 3, defaultButtonListener);
		}
		
		if(minecraft.gameSettings.controllerSwapShoulderButtons.value) {
			buttonLeftShoulder = new Button(translateBtn(type, 4), 5, defaultButtonListener);
			buttonRightShoulder = new Button(translateBtn(type, 5), 4, defaultButtonListener);
			// Triggers are analog axes turned into buttons by a 0.5 threshold. Under the shoulder
			// swap, the left trigger is given index 5 and the right trigger index 4, mirroring the
			// shoulder exchange.
			buttonLeftTrigger = new Button(translateAxis(type, 4), 5, (axis)-> controller.getAxisValue(axis) > 0.5f);
			buttonRightTrigger = new Button(translateAxis(type, 5), 4, (axis)-> controller.getAxisValue(axis) > 0.5f);
		} else {
			buttonLeftShoulder = new Button(translateBtn(type, 4), 4, defaultButtonListener);
			buttonRightShoulder = new Button(translateBtn(type, 5), 5, defaultButtonListener);
			buttonLeftTrigger = new Button(translateAxis(type, 4), 4, (axis)-> controller.getAxisValue(axis) > 0.5f);
			buttonRightTrigger = new Button(translateAxis(type, 5), 5, (axis)-> controller.getAxisValue(axis) > 0.5f);
		}
		
		// D-pad labels are fixed text and do not depend on the controller type. Arguments go up,
		// left, down, right, with indices 11, 14, 13 and 12.
		digitalPad = new DigitalPad(
				new Button("Digital Up", 11, defaultButtonListener),
				new Button("Digital Left", 14, defaultButtonListener),
				new Button("Digital Down", 13, defaultButtonListener),
				new Button("Digital Right", 12, defaultButtonListener));
		
		// These lines must stay last in setup, because the arrays are collected from this instance
		// after every field above has been assigned.
		buttons = ReflectUtils.getAllObjects(ControllerInput.class, Button.class, this);
		joysticks = ReflectUtils.getAllObjects(ControllerInput.class, Joystick.class, this);
	}
	
	public void moveCursor() {
		if(lockCursor) return;
		
		// Speed factor is 300 × Time.delta × (sensitivity + 0.5). At sensitivity 0.5 it reduces to
		// 300 × delta.
		double inverseProcentage = (300.0d * Time.delta) * (minecraft.gameSettings.controllerMenuSensitivity.value + 0.5f);
		// The curve (x³ + x) / 2 keeps full deflection at 1 but slows small tilts. For example, x
		// = 0.5 gives 0.3125 and x = 0.1 gives 0.0505.
		cursorX += ((Math.pow(joyLeft.getX(), 3d) + (double)joyLeft.getX()) / 2d) * inverseProcentage;
		cursorY += ((Math.pow(joyLeft.getY(), 3d) + (double)joyLeft.getY()) / 2d) * inverseProcentage;

		// Clamps the cursor to [0, scaled width] and [0, scaled height], with both upper bounds
		// inclusive.
		cursorX = Math.max(cursorX, 0d);
		cursorY = Math.max(cursorY, 0d);
		
		cursorX = Math.min(cursorX, minecraft.resolution.getScaledWidthScreenCoords());
		cursorY = Math.min(cursorY, minecraft.resolution.getScaledHeightScreenCoords());
	}
	
	public boolean hasAnyInput() {
		return controller.hasAnyInput();
	}

	
	public GlfwGamepad getController() {
		return controller;
	}
	
	public void update() {
		// Throws before any input is updated, so nothing changes on the frame the controller goes
		// missing.
		if(disconnected || !controller.isPresent()) {
			disconnected = true;
			throw new RuntimeException("Controller Disconnected!");
		}
		
		for(int i = 0; i < buttons.length; i++) {
			buttons[i].update();
		}
		
		for(int i = 0; i < joysticks.length; i++) {
			joysticks[i].update();
		}
		
		digitalPad.update();
	}

	/**
	 * Cursor coordinates are truncated to int before the hit test.
	 */
	public Slot getSlotAtCursor(ScreenContainerAbstract screen) {
		return getSlotAt((int)cursorX, (int)cursorY, screen);
	}
	
	/**
	 * Returns the first slot in list order whose 20-unit box contains (x, y), or null if none
	 * does. The box starts 2 units up and left of the slot, and every comparison is strict, so x
	 * must lie between slotX + 1 and slotX + 19. Example: scaled width 427 and xSize 176 give an
	 * offset of (427 − 176) / 2 = 125. A slot at x 8 then has slotX 131, so x from 132 to 150 hits
	 * it.
	 */
	public Slot getSlotAt(int x, int y, ScreenContainerAbstract screen) {
		for(Slot slot : screen.inventorySlots.slots) {
			int mx = x;
			int my = y;
			
			int slotX = slot.x + (minecraft.resolution.getScaledWidthScreenCoords() - screen.xSize) / 2 - 2;
			int slotY = slot.y + (minecraft.resolution.getScaledHeightScreenCoords() - screen.ySize) / 2 - 2;
			
			if(mx > slotX && my > slotY && mx < slotX + 20 && my < slotY + 20) return slot;
		}
		
		return null;
	}
	
	/**
	 * Looks the slot up by container id. If that lookup yields null, the other overload ignores
	 * it.
	 */
	public void snapToSlot(ScreenContainerAbstract screen, int id) {
		snapToSlot(screen, screen.inventorySlots.getSlot(id));
	}
	
	public void snapToSlot(ScreenContainerAbstract screen, Slot slot) {
		if(slot == null) return;
		
		// Subtracting 1 and then adding 8 lands the cursor at the slot origin plus the screen
		// offset plus 7. In the example above that is 140, inside the 132–150 hit range, so
		// getSlotAtCursor finds the same slot right after a snap.
		int slotX = slot.x + (minecraft.resolution.getScaledWidthScreenCoords() - screen.xSize) / 2 - 1;
		int slotY = slot.y + (minecraft.resolution.getScaledHeightScreenCoords() - screen.ySize) / 2 - 1;
		
		cursorX = slotX + 8;
		cursorY = slotY + 8;
	}
	
	/**
	 * Applies to every entry in buttons; joysticks are not touched here.
	 */
	public void cancelButtonPresses() {
		for(Button button : buttons) {
			button.cancelButtonPress();
		}
	}
	
	/**
	 * Axes 0–1 name the left stick, 2–3 the right stick, and 4 and 5 the triggers. Any other axis
	 * becomes "Axis n", and types not listed fall through default to the Xbox names.
	 */
	private String translateAxis(ControllerType controllerType, int axis) {
		switch(axis) {
		case 0:
		case 1:
			return "Analog Left";
		case 2:
		case 3:
			return "Analog Right";
		case 4:
			switch(controllerType) {
			case SWITCH:
				return "ZL";
			case PS3:
			case PS4:
			case PS5:
				return "L2";
			default:
			case XBOX_ONE:
				return "LT";
			}
		case 5:
			switch(controllerType) {
			case SWITCH:
				return "ZR";
			case PS3:
			case PS4:
			case PS5:
				return "R2";
			default:
			case XBOX_ONE:
				return "RT";
			}
		}
		
		return "Axis " + axis;
	}
	
	/**
	 * Labels follow GLFW's gamepad button order. Indices 0–7 depend on the controller type, 9–14
	 * are fixed, and any other index, including 8, becomes "Button n". Where default sits beside
	 * XBOX_ONE, unlisted types share the Xbox label. For indices 6 and 7 they instead get "Back"
	 * and "Start".
	 */
	private String translateBtn(ControllerType controllerType, int button) {
		switch(button) {
		case 0:
			switch(controllerType) {
			case SWITCH:
				return "B";
			case PS3:
			case PS4:
			case PS5:
				return "X";
			default:
			case XBOX_ONE:
				return "A";
			}
		case 1:
			switch(controllerType) {
			case SWITCH:
				return "A";
			case PS3:
			case PS4:
			case PS5:
				return "O";
			default:
			case XBOX_ONE:
				return "B";
			}
		case 2:
			switch(controllerType) {
			case SWITCH:
				return "Y";
			case PS3:
			case PS4:
			case PS5:
				return "□";
			default:
			case XBOX_ONE:
				return "X";
			}
		case 3:
			switch(controllerType) {
			case SWITCH:
				return "X";
			case PS3:
			case PS4:
			case PS5:
				return "△";
			default:
			case XBOX_ONE:
				return "Y";
			}
		case 4:
			switch(controllerType) {
			case SWITCH:
				return "L";
			case PS3:
			case PS4:
			case PS5:
				return "L1";
			default:
			case XBOX_ONE:
				return "LB";
			}
		case 5:
			switch(controllerType) {
			case SWITCH:
				return "R";
			case PS3:
			case PS4:
			case PS5:
				return "R1";
			default:
			case XBOX_ONE:
				return "RB";
			}
		case 6:
			switch(controllerType) {
			case SWITCH:
				return "-";
			case PS3:
				return "Select";
			case PS4:
			case PS5:
				return "Share";
			default:
				return "Back";
			case XBOX_ONE:
				return "View";
			}
		case 7:
			switch(controllerType) {
			case SWITCH:
				return "+";
			case PS4:
			case PS5:
				return "Options";
			default:
			case PS3:
				return "Start";
			case XBOX_ONE:
				return "Menu";
			}
		case 9:
			return "Left Stick";
		case 10:
			return "Right Stick";
		case 11:
			return "Digital Up";
		case 12:
			return "Digital Right";
		case 13:
			return "Digital Down";
		case 14:
			return "Digital Left";
		}
		
		return "Button " + button;
	}
}

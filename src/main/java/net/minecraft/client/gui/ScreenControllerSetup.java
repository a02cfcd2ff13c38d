/*
 * Renders a controller setup screen that cycles the active controller through the connected ones,
 * shows its name, saves the choice and draws a live diagram of its sticks, buttons and d-pad. init
 * builds the two buttons and fills the label through updateDisplay. tick refreshes that label
 * whenever mc.controllerInput is replaced, and a click on the selector picks the next controller,
 * switches the input type and writes the settings. render lays a 232x164 layout image in the
 * centre, then draws each part's sprite at a fixed offset inside it, from an atlas chosen by the
 * controller type.
 */
package net.minecraft.client.gui;

import java.util.Arrays;

import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.Button;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.controller.ControllerType;
import net.minecraft.core.lang.I18n;

import org.lwjgl.opengl.GL11;

public class ScreenControllerSetup extends Screen {
	/**
	 * Starts null and is compared by reference in tick, so any change of mc.controllerInput, from
	 * here or elsewhere, refreshes the label on the next tick.
	 */
	private ControllerInput lastController = null;
	private ButtonElement controllerButton;

	public ScreenControllerSetup(Screen parentScreen) {
		super(parentScreen);
	}

	@Override
	public void init() {
		// Id 0 is the id buttonClicked reacts to; its position and size are set after
		// construction.
		this.controllerButton = new ButtonElement(0, 0, 0, "");
		this.controllerButton.xPosition = this.width / 2 - 100;
		this.controllerButton.yPosition = 16;
		this.controllerButton.width = 200;
		this.controllerButton.height = 20;

		this.buttons.add(this.controllerButton);

		// Id -1 keeps this button out of the id 0 branch of buttonClicked; its listener returns to
		// the parent screen.
		this.buttons.add(new ButtonElement(-1, this.width / 2 - 100, this.height - 40, I18n.getInstance().translateKey("gui.controller_setup.button.back"))
			.setListener((e) -> {
				this.mc.displayScreen(this.parentScreen);
			}));

		// Must follow the creation of controllerButton, because updateDisplay writes its
		// displayString.
		this.updateDisplay();
	}

	@Override
	public void tick() {
		super.tick();
		if (this.mc.controllerInput != lastController) {
			updateDisplay();
			this.lastController = this.mc.controllerInput;
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		this.renderBackground();
		super.render(mx, my, partialTick);

		ControllerInput controller = this.mc.controllerInput;
		if (controller != null) {
			// Xbox and Nintendo layouts put the left stick in the upper-left slot and the d-pad
			// lower down, so those two slots swap.
			final boolean swapJoystickAndDPad = controller.getType().getLayout() == ControllerType.Layout.XBOX || controller.getType().getLayout() == ControllerType.Layout.NINTENDO;

			// Centres the layout image; for example, a width of 480 gives x = 240 - 116 = 124.
			final int x = this.width / 2 - (232 / 2);
			final int y = this.height / 2 - (164 / 2);
			// Offsets from the layout's top-left corner, chosen by the slot indices below.
			final int[][] slots = {
				{23, 36}, // dPad
				{64, 67}, // joyLeft
				{122, 67}, // joyRight
				{163, 36}, // faceButtons
			};
			final int[][] shoulderSlots = {
				{28, 15}, // left
				{179, 15} // right
			};
			final int[][] triggerSlots = {
				{36, 0}, // left
				{179, 0}, // right
			};
			final int[][] metaSlots = {
				{92, 40}, // left
				{125, 40}, // start
			};

			// For an Xbox pad the d-pad takes slot 1 at (64, 67) and the left stick takes slot 0
			// at (23, 36); other layouts use the reverse.
			final int dPadSlot = swapJoystickAndDPad ? 1 : 0;
			final int joyLeftSlot = swapJoystickAndDPad ? 0 : 1;
			final int joyRightSlot = 2;
			final int faceButtonsSlot = 3;

			// Depth testing is turned off before the overlapping sprites are drawn on top of the
			// layout image.
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			// 16777215 is 0xFFFFFF, plain white.
			this.drawStringCenteredNoShadow(this.fontRenderer, "(" + controller.getType().getPrintableName() + ")", this.width / 2, 40, 16777215);
			this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/controller/layout.png").bind();
			this.drawTexturedModalRect(x, y, 0, 0, 232, 164);

			this.drawJoystick(controller, x + slots[joyLeftSlot][0], y + slots[joyLeftSlot][1], controller.joyLeft.getX(), controller.joyLeft.getY(), controller.joyLeft.getButton().isPressed());
			this.drawJoystick(controller, x + slots[joyRightSlot][0], y + slots[joyRightSlot][1], controller.joyRight.getX(), controller.joyRight.getY(), controller.joyRight.getButton().isPressed());

			this.drawButton(controller, controller.buttonBack, x + metaSlots[0][0], y + metaSlots[0][1], controller.buttonBack.isPressed());
			this.drawButton(controller, controller.buttonStart, x + metaSlots[1][0], y + metaSlots[1][1], controller.buttonStart.isPressed());

			this.drawButton(controller, controller.buttonLeftTrigger, x + triggerSlots[0][0], y + triggerSlots[0][1], controller.buttonLeftTrigger.isPressed());
			this.drawButton(controller, controller.buttonRightTrigger, x + triggerSlots[1][0], y + triggerSlots[1][1], controller.buttonRightTrigger.isPressed());

			this.drawButton(controller, controller.buttonLeftShoulder, x + shoulderSlots[0][0], y + shoulderSlots[0][1], controller.buttonLeftShoulder.isPressed());
			this.drawButton(controller, controller.buttonRightShoulder, x + shoulderSlots[1][0], y + shoulderSlots[1][1], controller.buttonRightShoulder.isPressed());

			this.drawButtons(controller, x + slots[faceButtonsSlot][0], y + slots[faceButtonsSlot][1]);
			this.drawDPad(controller, x + slots[dPadSlot][0], y + slots[dPadSlot][1], controller.digitalPad.up.isPressed(), controller.digitalPad.right.isPressed(), controller.digitalPad.down.isPressed(), controller.digitalPad.left.isPressed());
		}
	}

	/**
	 * Places the four face buttons in a diamond on a 14-pixel grid: Y at (14, 0), X at (0, 14), B
	 * at (28, 14) and A at (14, 28).
	 */
	private void drawButtons(ControllerInput controller, int x, int y) {
		final int w = 14;
		this.drawButton(controller, controller.buttonA, x + w * 1, y + w * 2, controller.buttonA.isPressed());
		this.drawButton(controller, controller.buttonB, x + w * 2, y + w * 1, controller.buttonB.isPressed());
		this.drawButton(controller, controller.buttonX, x + w * 0, y + w * 1, controller.buttonX.isPressed());
		this.drawButton(controller, controller.buttonY, x + w * 1, y + w * 0, controller.buttonY.isPressed());
	}

	/**
	 * An empty override, so this screen ignores key presses.
	 */
	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {

	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		super.buttonClicked(button);
		// The scan starts just after the current controller's slot and skips null slots. With [c0,
		// null, c2] and c0 active it picks c2; from c2 it runs past the end and selects no
		// controller; from none (index -1) it picks c0. A controller missing from the array also
		// gives -1, so the scan restarts at the first slot.
		if (button.id == 0) {
			int index;
			if (this.mc.controllerInput == null) {
				index = -1;
			} else {
				index = Arrays.asList(InputHandler.controllers).indexOf(mc.controllerInput);
			}
			while (++index < InputHandler.controllers.length) {
				if (InputHandler.controllers[index] != null) break;
			}
			// Past the last controller wraps around to "no controller"
			if (index >= InputHandler.controllers.length) {
				index = -1;
			}
			if (index == -1) {
				this.mc.controllerInput = null;
				this.mc.setInputType(InputType.KEYBOARD);
			} else {
				this.mc.controllerInput = InputHandler.controllers[index];
				this.mc.setInputType(InputType.CONTROLLER);
			}
			updateDisplay();
			// Saves after every change so the selection survives a restart.
			save();
		}
	}

	@Override
	public void removed() {
		// Leaving the screen in controller mode grabs the mouse cursor.
		if (mc.inputType == InputType.CONTROLLER) {
			mc.mouseInput.grabCursor();
		}
	}

	private void updateDisplay() {
		if (this.mc.controllerInput != null) {
			controllerButton.displayString = this.mc.controllerInput.getController().getName();
			// Strips the generic "SDL GameController " prefix so only the device's own name
			// remains.
			if (controllerButton.displayString.startsWith("SDL GameController ")) {
				controllerButton.displayString = controllerButton.displayString.substring("SDL GameController ".length());
			}
		} else {
			controllerButton.displayString = I18n.getInstance().translateKey("gui.controller_setup.label.no_controller_selected");
		}
	}

	private void save() {
		if (this.mc.controllerInput != null) {
			// The GUID identifies the chosen controller in the saved options; an empty string
			// below records that none is chosen.
			this.mc.gameSettings.selectedController.value = this.mc.controllerInput.getGUID();
		} else {
			this.mc.gameSettings.selectedController.value = "";
		}
		this.mc.gameSettings.saveOptions();
	}

	/**
	 * Each sprite's pressed frame sits directly under its normal frame, so pressing shifts v by
	 * the sprite height. A left shoulder reads 25x13 from (97, 0) when up and from (97, 13) when
	 * pressed.
	 */
	private void drawButton(ControllerInput controller, Button button, int x, int y, boolean pressed) {
		int u = this.getButtonU(controller, button);
		int v = this.getButtonV(controller, button);
		int sizeU = this.getButtonSizeU(controller, button);
		int sizeV = this.getButtonSizeV(controller, button);
		int vOffset = 0;
		if (pressed) {
			vOffset = sizeV;
		}
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/controller/" + controller.getType().getAssetName() + ".png").bind();
		this.drawTexturedModalRect(x, y, u, v + vOffset, sizeU, sizeV);
	}

	/**
	 * Draws the 46x46 base at (0, 72), then one strip for each pressed direction. The right and
	 * down strips start at offset 31 (46 - 15), and the down strip reads from v 103 (72 + 31). Up
	 * and left both read from (46, 72) and differ only in size.
	 */
	private void drawDPad(ControllerInput controllerInput, int x, int y, boolean up, boolean right, boolean down, boolean left) {
		int u = 0;
		int v = 72;
		int sizeU = 46;
		int sizeV = 46;
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/controller/" + controllerInput.getType().getAssetName() + ".png").bind();
		this.drawTexturedModalRect(x, y, u, v, sizeU, sizeV);
		if (up) {
			this.drawTexturedModalRect(x, y, 46, 72, 46, 15);
		}
		if (right) {
			this.drawTexturedModalRect(x + 31, y, 77, 72, 15, 46);
		}
		if (down) {
			this.drawTexturedModalRect(x, y + 31, 46, 103, 46, 15);
		}
		if (left) {
			this.drawTexturedModalRect(x, y, 46, 72, 15, 46);
		}
	}

	private void drawJoystick(ControllerInput controllerInput, int x, int y, float axisX, float axisY, boolean clicked) {
		int u = 92;
		int v = 72;
		int sizeU = 46;
		int sizeV = 46;
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/controller/" + controllerInput.getType().getAssetName() + ".png").bind();
		this.drawTexturedModalRect(x, y, u, v, sizeU, sizeV);

		// The clicked thumb frame sits one sprite width (46) right of the normal frame at u 138.
		int thumbU = clicked ? 184 : 138;
		int thumbV = 72;
		// The thumb moves by axis times a third of 46. An axis of 1.0 gives 15.33, truncated to
		// 15; -0.5 gives -7.67, truncated toward zero to -7.
		this.drawTexturedModalRect((int) (x + axisX * sizeU / 3f), (int) (y + axisY * sizeV / 3f), thumbU, thumbV, sizeU, sizeV);
	}

	/**
	 * Matches buttons by reference. D-pad directions share u with the face buttons and are told
	 * apart by v; an unmatched button gives 0.
	 */
	private int getButtonU(ControllerInput controller, Button button) {
		if (button == controller.buttonA || button == controller.digitalPad.up) {
			return 0;
		} else if (button == controller.buttonB || button == controller.digitalPad.right) {
			return 18;
		} else if (button == controller.buttonX || button == controller.digitalPad.down) {
			return 36;
		} else if (button == controller.buttonY || button == controller.digitalPad.left) {
			return 54;
		} else if (button == controller.buttonLeftShoulder) {
			return 97;
		} else if (button == controller.buttonRightShoulder) {
			return 72;
		} else if (button == controller.buttonLeftTrigger) {
			return 139;
		} else if (button == controller.buttonRightTrigger) {
			return 122;
		} else if (button == controller.buttonStart) {
			return 72;
		} else if (button == controller.buttonBack) {
			return 87;
		}
		return 0;
	}

	/**
	 * Face buttons, shoulders and triggers use row 0, the d-pad row 36 and start/back row 26;
	 * anything else gives 0.
	 */
	private int getButtonV(ControllerInput controller, Button button) {
		if (button == controller.buttonA || button == controller.buttonB ||
			button == controller.buttonX || button == controller.buttonY ||
			button == controller.buttonLeftShoulder ||
			button == controller.buttonRightShoulder ||
			button == controller.buttonLeftTrigger ||
			button == controller.buttonRightTrigger) {
			return 0;
		}
		if (button == controller.digitalPad.up || button == controller.digitalPad.right || button == controller.digitalPad.down || button == controller.digitalPad.left) {
			return 36;
		}
		if (button == controller.buttonStart || button == controller.buttonBack) {
			return 26;
		}
		return 0;
	}

	/**
	 * Face buttons and d-pad are 18 wide, shoulders 25, triggers 17 and start/back 15; an unknown
	 * button gets width 0, so nothing is drawn.
	 */
	private int getButtonSizeU(ControllerInput controller, Button button) {
		if (button == controller.buttonA || button == controller.buttonB || button == controller.buttonX || button == controller.buttonY || button == controller.digitalPad.up || button == controller.digitalPad.right || button == controller.digitalPad.down || button == controller.digitalPad.left) {
			return 18;
		} else if (button == controller.buttonLeftShoulder || button == controller.buttonRightShoulder) {
			return 25;
		} else if (button == controller.buttonLeftTrigger || button == controller.buttonRightTrigger) {
			return 17;
		} else if (button == controller.buttonStart || button == controller.buttonBack) {
			return 15;
		}
		return 0;
	}

	/**
	 * Heights that pair with getButtonSizeU; drawButton also uses them as the offset to the
	 * pressed frame.
	 */
	private int getButtonSizeV(ControllerInput controller, Button button) {
		if (button == controller.buttonA || button == controller.buttonB || button == controller.buttonX || button == controller.buttonY || button == controller.digitalPad.up || button == controller.digitalPad.right || button == controller.digitalPad.down || button == controller.digitalPad.left) {
			return 18;
		} else if (button == controller.buttonLeftShoulder || button == controller.buttonRightShoulder) {
			return 13;
		} else if (button == controller.buttonLeftTrigger || button == controller.buttonRightTrigger) {
			return 15;
		} else if (button == controller.buttonStart || button == controller.buttonBack) {
			return 15;
		}
		return 0;
	}
}

/*
 * Turns key events and, when present, controller sticks and buttons into per-tick movement values
 * for the player. keyEvent records which movement keys are held and handles the sneak, auto-walk
 * and easy-bridge keys. tick then rebuilds moveForward, moveStrafe and jump from the controller
 * and the held keys, clamps them to -1..1 and scales them by 0.3 while the player sneaks.
 * onGameUnfocused clears the held movement keys, and onGameFocused re-reads the sneak key in hold
 * mode.
 */
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.MathHelper;

public class PlayerInput {
	public final Minecraft mc;
	public final GameSettings gameSettings;

	private boolean isAutoWalkOn = false;
	private boolean pressedForward;
	private boolean pressedBackward;

	private boolean pressedLeft;
	private boolean pressedRight;
	private boolean pressedJump;

	public boolean pressedLookUp;
	public boolean pressedLookDown;
	public boolean pressedLookLeft;
	public boolean pressedLookRight;

	public float moveStrafe;
	public float moveForward;

	public boolean jump;

	public boolean sneak;

	public PlayerInput(Minecraft minecraft) {
		this.mc = minecraft;
		this.gameSettings = this.mc.gameSettings;
	}

	/**
	 * Key events are dropped while any screen is open.
	 */
	public void keyEvent(int keyCode, boolean pressed) {
		if (this.mc.currentScreen != null) {
			return;
		}

		if (this.gameSettings.keySneak.isKeyboardKey(keyCode)) {
			// Sneak toggles on key press only when toggle mode is set and the player has physics;
			// otherwise sneak follows the key state.
			if (this.gameSettings.sneakToggle.value && !mc.thePlayer.noPhysics) {

				if (pressed) {
					sneak = !sneak;
				}
			} else {
				sneak = pressed;
			}
		}

		if (this.gameSettings.keyForward.isKeyboardKey(keyCode)) {
			this.pressedForward = pressed;

			// Pressing or releasing forward or back cancels auto-walk.
			isAutoWalkOn = false;
		}

		if (this.gameSettings.keyBack.isKeyboardKey(keyCode)) {
			this.pressedBackward = pressed;

			isAutoWalkOn = false;
		}

		if (this.gameSettings.keyLeft.isKeyboardKey(keyCode)) {
			this.pressedLeft = pressed;
		}

		if (this.gameSettings.keyRight.isKeyboardKey(keyCode)) {
			this.pressedRight = pressed;
		}

		if (this.gameSettings.keyJump.isKeyboardKey(keyCode)) {
			this.pressedJump = pressed;
		}

		if (this.gameSettings.keyAutoWalk.isKeyboardKey(keyCode) && pressed) {
			isAutoWalkOn = true;
		}

		if (this.gameSettings.keyEasyBridge.isKeyboardKey(keyCode) && pressed) {
			this.gameSettings.easyBridge.toggle();
			this.mc.hudIngame.heldItemTooltipElement.setOptionNameAndValueString(gameSettings.easyBridge);
		}
	}

	public void onGameUnfocused() {
		this.pressedBackward = false;
		this.pressedForward = false;
		this.pressedLeft = false;
		this.pressedRight = false;
		this.pressedJump = false;
	}

	public void onGameFocused() {
		// In hold mode, sneak is reset from the current key state on refocus.
		if (!this.gameSettings.sneakToggle.value) {
			this.sneak = this.gameSettings.keySneak.isPressed();
		}
	}

	public void tick(Player player) {
		// All outputs start from zero each tick, so keys released since the last tick stop
		// contributing.
		this.moveStrafe = 0F;
		this.moveForward = 0F;

		this.jump = false;

		if (this.gameSettings.mc.currentScreen == null && mc.controllerInput != null) {
			this.moveForward = -mc.controllerInput.joyLeft.getY();
			this.moveStrafe = -mc.controllerInput.joyLeft.getX();

			this.jump = mc.controllerInput.buttonA.isPressed();

			// A noPhysics player sneaks while the stick button is held; otherwise each new press
			// of the button flips sneak.
			if (mc.thePlayer.noPhysics) {
				this.sneak = mc.controllerInput.joyRight.getButton().isPressed();
			} else if (mc.controllerInput.joyRight.getButton().pressedThisFrame()) {
				sneak = !sneak;
			}
		}

		// Keyboard input adds to the controller values, which is why the sums are clamped below.
		// For example, stick forward 0.6 plus the forward key gives 1.6, which clamps to 1.
		if (this.pressedForward || this.isAutoWalkOn) {
			this.moveForward += 1F;
		}

		if (this.pressedBackward) {
			this.moveForward -= 1F;
		}

		if (this.pressedLeft) {
			this.moveStrafe += 1F;
		}

		if (this.pressedRight) {
			this.moveStrafe -= 1F;
		}

		// Jump is set if either the controller button or the jump key asks for it.
		this.jump |= this.pressedJump;

		this.moveForward = MathHelper.clamp(this.moveForward, -1F, 1F);
		this.moveStrafe = MathHelper.clamp(this.moveStrafe, -1F, 1F);

		if (player.isSneaking() && !player.noPhysics) {
			// Sneaking with physics scales movement to 30%, so full forward 1 becomes 0.3.
			this.moveStrafe = (float) ((double) this.moveStrafe * 0.3D);
			this.moveForward = (float) ((double) this.moveForward * 0.3D);
		}
	}
}

/*
 * Fires its action once on a click, then repeats while the left mouse button stays down. The
 * repeat is driven by tick(), which the owning screen must call once per tick. Repeating stops on
 * release, when the button is disabled or hidden, or once polling finds the mouse button up.
 * Pressing Enter or Space through onKeyTyped also fires the action.
 */
package net.minecraft.client.gui.modelviewer.elements;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Button that runs its action listener when clicked, and again every few ticks while it is held.
 */
public class ListenerButtonElement extends ButtonElement implements IListenerElement {
	private static final int REPEAT_DELAY = 10;
	private static final int REPEAT_INTERVAL = 3;

	private Runnable actionListener;
	private boolean held = false;
	private int heldTicks = 0;

	public ListenerButtonElement(int id, int xPosition, int yPosition, int width, int height, String text) {
		super(id, xPosition, yPosition, width, height, text);
	}

	public ListenerButtonElement setActionListener(Runnable actionListener) {
		this.actionListener = actionListener;
		return this;
	}

	private void fire() {
		if (this.actionListener != null) {
			this.actionListener.run();
		}
	}

	@Override
	public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
		if (super.mouseClicked(mc, mouseX, mouseY)) {
			this.held = true;
			// The counter restarts so each press waits the full delay before repeating.
			this.heldTicks = 0;
			fire();
			return true;
		}
		return false;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		this.held = false;
		this.heldTicks = 0;
	}

	public void tick() {
		if (!this.held) {
			return;
		}
		// Polling mouse button 0 stops the repeat even when mouseReleased is never called.
		if (!this.enabled || !this.visible || !Mouse.isButtonDown(0)) {
			this.held = false;
			this.heldTicks = 0;
			return;
		}
		this.heldTicks++;
		// The first repeat comes at tick 10, then one every 3 ticks: 10, 13, 16, and so on.
		if (this.heldTicks >= REPEAT_DELAY && (this.heldTicks - REPEAT_DELAY) % REPEAT_INTERVAL == 0) {
			fire();
		}
	}

	@Override
	public void onKeyTyped(char character, int key) {
		if (this.enabled && this.visible && (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_SPACE)) {
			fire();
		}
	}
}

/*
 * Groups a pad's four direction buttons so that one update call refreshes each of them.
 */
package net.minecraft.client.input.controller;

public class DigitalPad {
	public final Button up;
	public final Button left;
	public final Button down;
	public final Button right;

	public DigitalPad(Button up, Button left, Button down, Button right) {
		this.up = up;
		this.left = left;
		this.down = down;
		this.right = right;
	}

	/**
	 * Call this once per frame, because each button's frame checks compare against its previous
	 * update.
	 */
	public void update() {
		up.update();
		left.update();
		down.update();
		right.update();
	}
}

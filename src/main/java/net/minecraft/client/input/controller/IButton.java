/*
 * A read-only view of a button's held state and its per-frame edges.
 */
package net.minecraft.client.input.controller;

public interface IButton {
	boolean isPressed();

	boolean pressedThisFrame();

	boolean releasedThisFrame();
}

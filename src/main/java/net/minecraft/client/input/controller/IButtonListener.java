package net.minecraft.client.input.controller;

/**
 * Reads whether the device's button with the given index is held.
 */
@FunctionalInterface
public interface IButtonListener {
	boolean isPressed(int button);
}

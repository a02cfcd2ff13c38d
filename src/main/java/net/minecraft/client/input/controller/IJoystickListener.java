package net.minecraft.client.input.controller;

/**
 * Reads the device's axis with the given index, from -1 to 1.
 */
@FunctionalInterface
public interface IJoystickListener {
	float getAxisValue(int axis);
}

/*
 * Lists two input kinds as enum constants: keyboard and controller.
 */
package net.minecraft.client.input;

public enum InputType {
	KEYBOARD,
	CONTROLLER
}

/*
 * Five render scale constants, declared from SCALE_50 up to SCALE_200.
 */
package net.minecraft.client.option.enums;

public enum RenderScale {
	SCALE_50,
	SCALE_75,
	SCALE_100,
	SCALE_150,
	SCALE_200
}

/*
 * Colour vision deficiency modes, with NONE as the first constant.
 */
package net.minecraft.client.option.enums;

public enum Colorblindness {
	NONE,
	PROTANOPIA,
	DEUTERANOPIA,
	TRITANOPIA
}

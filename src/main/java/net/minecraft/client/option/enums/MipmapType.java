/*
 * Two mipmap filtering choices, sharp or smooth, as enum constants.
 */
package net.minecraft.client.option.enums;

public enum MipmapType {
	SHARP,
	SMOOTH
}

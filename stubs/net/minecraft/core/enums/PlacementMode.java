// Stand-in for the host game's block placement modes.
package net.minecraft.core.enums;

public enum PlacementMode {
	DEFAULT,
	SIDE,
	FACING
}

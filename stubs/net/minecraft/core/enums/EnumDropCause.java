// Stand-in for the host game's reasons a block drops items.
package net.minecraft.core.enums;

public enum EnumDropCause {
	WORLD,
	PROPER_TOOL,
	SILK_TOUCH,
	EXPLOSION,
	PICK_BLOCK
}

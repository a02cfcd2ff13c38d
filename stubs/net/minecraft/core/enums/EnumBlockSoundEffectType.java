// Stand-in for the host game's kinds of block sound.
package net.minecraft.core.enums;

public enum EnumBlockSoundEffectType {
	PLACED,
	MINED,
	DIG,
	ENTITY_STEP
}

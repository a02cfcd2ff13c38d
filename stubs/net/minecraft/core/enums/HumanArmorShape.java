// Stand-in for the host game's armor slots, ordered like the armor inventory.
package net.minecraft.core.enums;

public enum HumanArmorShape {
	HEAD,
	CHEST,
	LEGS,
	FEET
}

// Stand-in for the host game's damage kinds shown on the inventory screen.
package net.minecraft.core.util.helper;

public enum DamageType {
	COMBAT("combat", true),
	BLAST("blast", true),
	FIRE("fire", true),
	FALL("fall", true),
	GENERIC("generic", false);

	private final String name;
	private final boolean display;

	DamageType(String name, boolean display) {
		this.name = name;
		this.display = display;
	}

	public boolean shouldDisplay() {
		return this.display;
	}

	public String getIcon() {
		return "minecraft:gui/hud/damage_" + this.name;
	}

	public String getLanguageKey() {
		return "damagetype." + this.name;
	}
}

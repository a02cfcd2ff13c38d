/*
 * Converts a colour option to and from hex text through Color's ARGB int.
 */
package net.minecraft.client.option;

import net.minecraft.core.util.helper.Color;

/**
 * A colour saved as eight hex digits of ARGB.
 */
public class OptionColor extends Option<Color> {
	public OptionColor(GameSettings gameSettings, String name, Color defaultValue) {
		super(gameSettings, name, defaultValue);
	}

	@Override
	public void parse(String string) {
		// Parsed as a long so that FFFFFFFF fits; the cast keeps the low 32 bits, giving -1.
		this.value = new Color().setARGB((int) Long.parseLong(string.trim(), 16));
	}

	@Override
	public String getValueString() {
		return String.format("%08X", this.value.getARGB());
	}
}

/*
 * A float setting parsed from trimmed text; no range is enforced, and malformed text throws.
 */
package net.minecraft.client.option;

public class OptionFloat extends Option<Float> {
	public OptionFloat(GameSettings gameSettings, String name, float defaultValue) {
		super(gameSettings, name, defaultValue);
	}

	@Override
	public void parse(String string) {
		this.value = Float.parseFloat(string.trim());
	}
}

/*
 * An int setting parsed from trimmed decimal text; no range is enforced, and malformed text
 * throws.
 */
package net.minecraft.client.option;

public class OptionInteger extends Option<Integer> {
	public OptionInteger(GameSettings gameSettings, String name, int defaultValue) {
		super(gameSettings, name, defaultValue);
	}

	@Override
	public void parse(String string) {
		this.value = Integer.parseInt(string.trim());
	}
}

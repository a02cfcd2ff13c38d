/*
 * A true or false setting; any text other than "true", in any case, parses as false instead of
 * throwing.
 */
package net.minecraft.client.option;

public class OptionBoolean extends Option<Boolean> {
	public OptionBoolean(GameSettings gameSettings, String name, boolean defaultValue) {
		super(gameSettings, name, defaultValue);
	}

	@Override
	public void parse(String string) {
		this.value = Boolean.parseBoolean(string.trim());
	}

	public void toggle() {
		this.value = !this.value;
	}
}

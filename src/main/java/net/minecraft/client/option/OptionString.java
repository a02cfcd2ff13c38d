/*
 * A text setting kept exactly as read, without trimming, so surrounding spaces survive.
 */
package net.minecraft.client.option;

public class OptionString extends Option<String> {
	public OptionString(GameSettings gameSettings, String name, String defaultValue) {
		super(gameSettings, name, defaultValue);
	}

	@Override
	public void parse(String string) {
		this.value = string;
	}
}

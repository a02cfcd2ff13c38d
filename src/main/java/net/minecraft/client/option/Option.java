package net.minecraft.client.option;

import net.minecraft.core.lang.I18n;

/**
 * A named setting held by GameSettings. The name is the key of its line in options.txt; parse
 * reads the text after the colon and getValueString writes it back.
 */
public abstract class Option<T> {
	protected final GameSettings gameSettings;
	public final String name;
	public T value;
	protected final T defaultValue;

	public Option(GameSettings gameSettings, String name, T defaultValue) {
		this.gameSettings = gameSettings;
		this.name = name;
		this.defaultValue = defaultValue;
		this.value = defaultValue;
		GameSettings.options.add(this);
	}

	public abstract void parse(String string);

	public String getValueString() {
		return String.valueOf(this.value);
	}

	public T getDefaultValue() {
		return this.defaultValue;
	}

	public void set(T value) {
		this.value = value;
	}

	/**
	 * Tells the settings that this value changed, so they can apply it.
	 */
	public void onUpdate() {
		this.gameSettings.optionChanged(this);
	}

	public String getDisplayStringName() {
		return I18n.getInstance().translateKey("options." + this.name);
	}

	public String getDisplayStringValue() {
		return this.gameSettings.getDisplayString(this);
	}

	public String getDisplayString() {
		return this.getDisplayStringName() + ": " + this.getDisplayStringValue();
	}
}

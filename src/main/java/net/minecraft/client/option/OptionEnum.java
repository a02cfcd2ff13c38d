/*
 * Holds one enum constant, saved by name; stepping follows ordinal order over getEnumConstants, so
 * getValueIndex skips the parent's array search.
 */
package net.minecraft.client.option;

/**
 * An option over the constants of an enum, saved by constant name.
 */
public class OptionEnum<T extends Enum<T>> extends OptionToggleable<T> {
	private final Class<T> enumClass;

	public OptionEnum(GameSettings gameSettings, String name, Class<T> enumClass, T defaultValue) {
		super(gameSettings, name, defaultValue, enumClass.getEnumConstants());
		this.enumClass = enumClass;
	}

	@Override
	public void parse(String string) {
		// valueOf is case-sensitive and throws IllegalArgumentException for an unknown name.
		this.value = Enum.valueOf(this.enumClass, string.trim());
	}

	@Override
	public String getValueString() {
		return this.value.name();
	}

	@Override
	public int getValueIndex() {
		return this.value.ordinal();
	}
}

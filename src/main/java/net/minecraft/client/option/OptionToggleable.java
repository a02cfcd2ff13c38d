package net.minecraft.client.option;

import net.minecraft.core.util.helper.Toggleable;

/**
 * An option that steps through an ordered set of values. With a values array the index methods
 * work on that array; subclasses without one override them.
 */
public abstract class OptionToggleable<T> extends Option<T> implements Toggleable {
	protected final T[] values;
	private boolean isSlider = true;

	public OptionToggleable(GameSettings gameSettings, String name, T defaultValue, T[] values) {
		super(gameSettings, name, defaultValue);
		this.values = values;
	}

	public void toggle() {
		this.setValueWithIndex((this.getValueIndex() + 1) % this.size());
	}

	public void toggle(int amount) {
		this.setValueWithIndex(Math.floorMod(this.getValueIndex() + amount, this.size()));
	}

	public int getValueIndex() {
		for (int i = 0; i < this.values.length; i++) {
			if (this.values[i].equals(this.value)) {
				return i;
			}
		}
		return -1;
	}

	public void setValueWithIndex(int index) {
		this.value = this.values[index];
	}

	public int size() {
		return this.values.length;
	}

	public boolean isSlider() {
		return this.isSlider;
	}

	public OptionToggleable<T> setIsSlider(boolean isSlider) {
		this.isSlider = isSlider;
		return this;
	}
}

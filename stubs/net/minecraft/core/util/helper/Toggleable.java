// Stand-in for the host game's interface of values that step through a list of choices.
package net.minecraft.core.util.helper;

public interface Toggleable {
	void toggle();

	void toggle(int amount);

	int getValueIndex();

	void setValueWithIndex(int index);

	int size();

	boolean isSlider();
}

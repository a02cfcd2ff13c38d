package net.minecraft.client.option;

/**
 * An integer option limited to a range. With a count the values are 0 to count - 1; with a
 * minimum and maximum they are min to max inclusive.
 */
public class OptionRange extends OptionToggleable<Integer> {
	private final int lowest;
	public final int highest;

	public OptionRange(GameSettings gameSettings, String name, int defaultValue, int count) {
		this(gameSettings, name, defaultValue, 0, count - 1);
	}

	public OptionRange(GameSettings gameSettings, String name, int defaultValue, int min, int max) {
		super(gameSettings, name, defaultValue, null);
		this.lowest = min;
		this.highest = max;
	}

	@Override
	public void parse(String string) {
		this.set(Integer.parseInt(string.trim()));
	}

	@Override
	public void set(Integer value) {
		this.value = Math.max(this.lowest, Math.min(this.highest, value));
	}

	@Override
	public int getValueIndex() {
		return this.value - this.lowest;
	}

	@Override
	public void setValueWithIndex(int index) {
		this.set(this.lowest + index);
	}

	@Override
	public int size() {
		return this.highest - this.lowest + 1;
	}
}

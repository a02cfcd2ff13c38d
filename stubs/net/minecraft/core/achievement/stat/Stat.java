// Stand-in for the host game's statistic: a key under which a count is kept, and its display name.
package net.minecraft.core.achievement.stat;

import net.minecraft.core.lang.I18n;

public class Stat {
	public final String key;
	protected final String nameKey;

	public Stat(String key, String nameKey) {
		this.key = key;
		this.nameKey = nameKey;
		StatList.register(this);
	}

	public String getStatName() {
		return I18n.getInstance().translateKey(this.nameKey);
	}

	public String getFormattedValue(int value) {
		return String.format("%,d", value);
	}

	@Override
	public String toString() {
		return this.key;
	}
}

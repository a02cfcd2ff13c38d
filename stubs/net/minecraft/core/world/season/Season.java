// Stand-in for the host game's season: an id and its length in days.
package net.minecraft.core.world.season;

import net.minecraft.core.lang.I18n;

public class Season {
	private final String id;
	public final int lengthDays;

	public Season(String id, int lengthDays) {
		this.id = id;
		this.lengthDays = lengthDays;
	}

	public String getId() {
		return this.id;
	}

	public String getTranslatedName() {
		return I18n.getInstance().translateKey(this.id);
	}

	@Override
	public String toString() {
		return this.id;
	}
}

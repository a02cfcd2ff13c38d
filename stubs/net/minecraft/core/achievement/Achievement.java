// Stand-in for the host game's achievement: a stat with a description, an icon item and a parent.
package net.minecraft.core.achievement;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.lang.I18n;

public class Achievement extends Stat {
	public final int iconItemId;
	public final Achievement parent;

	public Achievement(String key, int iconItemId, Achievement parent) {
		super(key, key);
		this.iconItemId = iconItemId;
		this.parent = parent;
	}

	@Override
	public String getStatName() {
		return I18n.getInstance().translateKey(this.nameKey + ".name");
	}

	public String getDescription() {
		return I18n.getInstance().translateKey(this.nameKey + ".desc");
	}
}

// Stand-in for the host game's per-item statistic (mined, used, crafted, broken).
package net.minecraft.core.achievement.stat;

import net.minecraft.core.item.Item;
import net.minecraft.core.lang.I18n;

public class StatItem extends Stat {
	private final Item item;

	public StatItem(String key, String nameKey, Item item) {
		super(key, nameKey);
		this.item = item;
	}

	public Item getItem() {
		return this.item;
	}

	public int getItemID() {
		return this.item.id;
	}

	@Override
	public String getStatName() {
		I18n i18n = I18n.getInstance();
		return i18n.translateKeyAndFormat("stat." + this.nameKey, i18n.translateKey(this.item.getKey() + ".name"));
	}
}

// Stand-in for the host game's achievement list: a plain set for the achievements the client names.
package net.minecraft.core.achievement;

import java.util.List;

import net.minecraft.core.item.Items;

public class Achievements {
	public static final Achievement OPEN_INVENTORY = new Achievement("achievement.openInventory", Items.BOOK.id, null);

	/**
	 * Every achievement, in the order the achievements screen lists them.
	 */
	public static final List<Achievement> achievementList = List.of(OPEN_INVENTORY);
}

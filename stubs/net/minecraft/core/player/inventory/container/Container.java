// Stand-in for the host game's container: numbered item stack slots with a name.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack stack);

	String getNameTranslationKey();

	default int getMaxStackSize() {
		return 64;
	}
}

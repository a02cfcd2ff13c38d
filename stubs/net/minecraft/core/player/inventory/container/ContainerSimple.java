// Stand-in for the host game's plain container: a fixed array of item stacks.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

public class ContainerSimple implements Container {
	private final String nameKey;
	private final ItemStack[] items;

	public ContainerSimple(String nameKey, int size) {
		this.nameKey = nameKey;
		this.items = new ItemStack[size];
	}

	@Override
	public int getContainerSize() {
		return this.items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return this.items[index];
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		this.items[index] = stack;
	}

	@Override
	public String getNameTranslationKey() {
		return this.nameKey;
	}
}

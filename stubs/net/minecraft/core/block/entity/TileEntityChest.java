// Stand-in for the host game's chest contents: three rows of nine item slots.
package net.minecraft.core.block.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;

public class TileEntityChest extends TileEntity implements Container {
	private final ItemStack[] items = new ItemStack[27];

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
		return "container.chest";
	}
}

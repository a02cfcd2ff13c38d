// Stand-in for the host game's activator: nine item slots, some locked, and the slot it will use next.
package net.minecraft.core.block.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;

public class TileEntityActivator extends TileEntity implements Container {
	private final ItemStack[] items = new ItemStack[9];
	private final boolean[] lockedSlots = new boolean[9];
	public int stackSelector = 0;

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
		return "container.activator";
	}

	public boolean locked(int index) {
		return index >= 0 && index < this.lockedSlots.length && this.lockedSlots[index];
	}

	public void toggleLock(int index) {
		if (index < 0 || index >= this.lockedSlots.length || this.items[index] != null) return;
		this.lockedSlots[index] = !this.lockedSlots[index];
	}
}

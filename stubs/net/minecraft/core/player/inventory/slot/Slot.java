// Stand-in for the host game's slot: one position of a container shown in a menu.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;

public class Slot {
	public final Container container;
	public final int slotIndex;
	public int index;
	public int x;
	public int y;

	public Slot(Container container, int slotIndex, int x, int y) {
		this.container = container;
		this.slotIndex = slotIndex;
		this.x = x;
		this.y = y;
	}

	public Slot(int index, int x, int y) {
		this(null, index, x, y);
		this.index = index;
	}

	public ItemStack getItemStack() {
		return this.container == null ? null : this.container.getItem(this.slotIndex);
	}

	public boolean hasItem() {
		return getItemStack() != null;
	}

	public void set(ItemStack stack) {
		if (this.container != null) this.container.setItem(this.slotIndex, stack);
	}

	public boolean mayPlace(ItemStack stack) {
		return true;
	}

	public boolean enableDragAndPickup() {
		return true;
	}

	public int getMaxStackSize() {
		return this.container == null ? 64 : this.container.getMaxStackSize();
	}

	public boolean getIsDiscovered(Player player) {
		return true;
	}

	public void onTake(ItemStack stack) {
	}
}

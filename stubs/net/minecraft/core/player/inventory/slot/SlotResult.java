// Stand-in for the host game's crafting result slot: items can be taken out but never put in.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;

public class SlotResult extends Slot {
	public SlotResult(Container container, int slotIndex, int x, int y) {
		super(container, slotIndex, x, y);
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		return false;
	}

	@Override
	public boolean enableDragAndPickup() {
		return false;
	}
}

// Stand-in for the host game's menu: the slots of an open inventory screen and the clicks that move stacks between them.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuAbstract {
	private static int nextContainerId = 0;

	public final int containerId = nextContainerId++;
	public final List<Slot> slots = new ArrayList<>();
	protected final ContainerInventory playerInventory;
	private short actionCounter = 0;

	protected MenuAbstract(ContainerInventory playerInventory) {
		this.playerInventory = playerInventory;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = this.slots.size();
		this.slots.add(slot);
		return slot;
	}

	protected void addPlayerInventorySlots(int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(this.playerInventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			addSlot(new Slot(this.playerInventory, col, left + col * 18, top + 58));
		}
	}

	public Slot getSlot(int index) {
		if (index < 0 || index >= this.slots.size()) return null;
		return this.slots.get(index);
	}

	public short backup(ContainerInventory inventory) {
		return ++this.actionCounter;
	}

	public void onCraftGuiClosed(Player player) {
		ItemStack held = this.playerInventory.getHeldItemStack();
		if (held != null) {
			this.playerInventory.insertItem(held, true);
			this.playerInventory.setHeldItemStack(held.stackSize > 0 ? held : null);
		}
	}

	public ItemStack clicked(InventoryAction action, int[] args, Player player) {
		switch (action) {
			case CLICK_LEFT:
				clickSlot(getSlot(args[0]), false);
				break;
			case CLICK_RIGHT:
				clickSlot(getSlot(args[0]), true);
				break;
			case DRAG_ITEMS_ALL:
				dragItems(args, false);
				break;
			case DRAG_ITEMS_ONE:
				dragItems(args, true);
				break;
			case CREATIVE_DRAG:
				creativeDrag(args);
				break;
			case PICKUP_SIMILAR:
				pickupSimilar();
				break;
			case CREATIVE_DELETE:
				if (args != null && args.length > 0) {
					Slot slot = getSlot(args[0]);
					if (slot != null) slot.set(null);
				}
				break;
			case LOCK:
				lockSlot(args);
				break;
		}
		return this.playerInventory.getHeldItemStack();
	}

	protected void lockSlot(int[] args) {
	}

	private void clickSlot(Slot slot, boolean single) {
		if (slot == null) return;
		ItemStack held = this.playerInventory.getHeldItemStack();
		ItemStack inSlot = slot.getItemStack();
		if (held == null) {
			if (inSlot == null) return;
			int take = single ? (inSlot.stackSize + 1) / 2 : inSlot.stackSize;
			ItemStack taken = inSlot.splitStack(take);
			if (inSlot.stackSize <= 0) slot.set(null);
			slot.onTake(taken);
			this.playerInventory.setHeldItemStack(taken);
			return;
		}
		if (!slot.mayPlace(held)) {
			if (inSlot != null && held.canStackWith(inSlot)) {
				int room = held.getMaxStackSize() - held.stackSize;
				int moved = Math.min(room, inSlot.stackSize);
				held.stackSize += moved;
				inSlot.stackSize -= moved;
				if (inSlot.stackSize <= 0) slot.set(null);
			}
			return;
		}
		int limit = Math.min(slot.getMaxStackSize(), held.getMaxStackSize());
		if (inSlot == null) {
			int put = Math.min(single ? 1 : held.stackSize, limit);
			slot.set(held.splitStack(put));
		} else if (inSlot.canStackWith(held)) {
			int put = Math.min(single ? 1 : held.stackSize, limit - inSlot.stackSize);
			if (put > 0) {
				inSlot.stackSize += put;
				held.stackSize -= put;
			}
		} else if (held.stackSize <= limit) {
			slot.set(held);
			this.playerInventory.setHeldItemStack(inSlot);
			return;
		}
		if (held.stackSize <= 0) this.playerInventory.setHeldItemStack(null);
	}

	private void dragItems(int[] slotIds, boolean one) {
		ItemStack held = this.playerInventory.getHeldItemStack();
		if (held == null || slotIds == null || slotIds.length == 0) return;
		int each = one ? 1 : held.stackSize / slotIds.length;
		if (each <= 0) return;
		for (int id : slotIds) {
			Slot slot = getSlot(id);
			if (slot == null || held.stackSize <= 0 || !slot.mayPlace(held)) continue;
			ItemStack inSlot = slot.getItemStack();
			int limit = Math.min(slot.getMaxStackSize(), held.getMaxStackSize());
			if (inSlot == null) {
				slot.set(held.splitStack(Math.min(each, limit)));
			} else if (inSlot.canStackWith(held)) {
				int put = Math.min(each, limit - inSlot.stackSize);
				if (put > 0) {
					inSlot.stackSize += put;
					held.stackSize -= put;
				}
			}
		}
		if (held.stackSize <= 0) this.playerInventory.setHeldItemStack(null);
	}

	private void creativeDrag(int[] slotIds) {
		ItemStack held = this.playerInventory.getHeldItemStack();
		if (held == null || slotIds == null) return;
		for (int id : slotIds) {
			Slot slot = getSlot(id);
			if (slot == null || !slot.mayPlace(held)) continue;
			ItemStack copy = held.copy();
			copy.stackSize = Math.min(slot.getMaxStackSize(), held.getMaxStackSize());
			slot.set(copy);
		}
	}

	private void pickupSimilar() {
		ItemStack held = this.playerInventory.getHeldItemStack();
		if (held == null) return;
		for (Slot slot : this.slots) {
			if (held.stackSize >= held.getMaxStackSize()) break;
			ItemStack inSlot = slot.getItemStack();
			if (inSlot == null || !slot.enableDragAndPickup() || !inSlot.canStackWith(held)) continue;
			int moved = Math.min(inSlot.stackSize, held.getMaxStackSize() - held.stackSize);
			held.stackSize += moved;
			inSlot.stackSize -= moved;
			if (inSlot.stackSize <= 0) slot.set(null);
		}
	}
}

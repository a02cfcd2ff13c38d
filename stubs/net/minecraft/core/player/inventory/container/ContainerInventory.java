// Stand-in for the host game's player inventory: 36 main slots, 4 armor slots, the selected hotbar slot and the stack held on the cursor.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

public class ContainerInventory implements Container {
	public final ItemStack[] mainInventory = new ItemStack[36];
	public final ItemStack[] armorInventory = new ItemStack[4];
	public int currentItem = 0;
	private ItemStack heldItemStack;

	@Override
	public int getContainerSize() {
		return this.mainInventory.length + this.armorInventory.length;
	}

	@Override
	public ItemStack getItem(int index) {
		if (index < this.mainInventory.length) return this.mainInventory[index];
		return this.armorInventory[index - this.mainInventory.length];
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		if (index < this.mainInventory.length) this.mainInventory[index] = stack;
		else this.armorInventory[index - this.mainInventory.length] = stack;
	}

	@Override
	public String getNameTranslationKey() {
		return "container.inventory";
	}

	public int getCurrentItemIndex() {
		return this.currentItem;
	}

	public ItemStack getCurrentItem() {
		return this.mainInventory[this.currentItem];
	}

	/**
	 * Selects the hotbar slot that holds the given item; in creative, with none there, puts the
	 * item in the selected slot.
	 */
	public void pickItem(ItemStack stack, boolean creative) {
		for (int i = 0; i < 9; i++) {
			ItemStack s = this.mainInventory[i];
			if (s != null && s.itemID == stack.itemID && s.getMetadata() == stack.getMetadata()) {
				this.currentItem = i;
				return;
			}
		}
		if (creative) this.mainInventory[this.currentItem] = stack;
	}

	public ItemStack getHeldItemStack() {
		return this.heldItemStack;
	}

	public void setHeldItemStack(ItemStack stack) {
		this.heldItemStack = stack;
	}

	public ItemStack armorItemInSlot(HumanArmorShape shape) {
		return this.armorInventory[shape.ordinal()];
	}

	public boolean insertItem(ItemStack stack, boolean mergeIntoExisting) {
		if (stack == null || stack.stackSize <= 0) return false;
		if (mergeIntoExisting) {
			for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; i++) {
				ItemStack s = this.mainInventory[i];
				if (s != null && s.canStackWith(stack)) {
					int moved = Math.min(stack.stackSize, Math.min(s.getMaxStackSize(), getMaxStackSize()) - s.stackSize);
					if (moved > 0) {
						s.stackSize += moved;
						stack.stackSize -= moved;
					}
				}
			}
		}
		for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; i++) {
			if (this.mainInventory[i] == null) {
				int moved = Math.min(stack.stackSize, stack.getMaxStackSize());
				this.mainInventory[i] = stack.splitStack(moved);
			}
		}
		return stack.stackSize <= 0;
	}
}

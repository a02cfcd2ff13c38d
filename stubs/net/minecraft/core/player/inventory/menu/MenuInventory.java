// Stand-in for the host game's player inventory menu: crafting result, 2x2 crafting grid, armor and main inventory.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.container.ContainerSimple;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.player.inventory.slot.SlotResult;

public class MenuInventory extends MenuAbstract {
	public final ContainerInventory inventory;
	public final Container craftSlots = new ContainerSimple("container.crafting", 4);
	public final Container resultSlots = new ContainerSimple("container.result", 1);

	public MenuInventory(ContainerInventory inventory) {
		super(inventory);
		this.inventory = inventory;
		addSlot(new SlotResult(this.resultSlots, 0, 144, 36));
		for (int i = 0; i < 4; i++) {
			addSlot(new Slot(this.craftSlots, i, 88 + (i % 2) * 18, 26 + (i / 2) * 18));
		}
		for (int i = 0; i < 4; i++) {
			addSlot(new Slot(inventory, inventory.mainInventory.length + i, 8, 8 + i * 18));
		}
		addPlayerInventorySlots(8, 84);
	}
}

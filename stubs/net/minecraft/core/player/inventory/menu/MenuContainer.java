// Stand-in for the host game's chest menu: the chest's rows above the player's inventory.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class MenuContainer extends MenuAbstract {
	public final Container upper;
	public final Container lower;

	public MenuContainer(Container upper, Container lower) {
		super(upper instanceof ContainerInventory ? (ContainerInventory) upper : new ContainerInventory());
		this.upper = upper;
		this.lower = lower;
		int rows = lower.getContainerSize() / 9;
		for (int i = 0; i < lower.getContainerSize(); i++) {
			addSlot(new Slot(lower, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
		}
		addPlayerInventorySlots(8, 103 + (rows - 4) * 18);
	}
}

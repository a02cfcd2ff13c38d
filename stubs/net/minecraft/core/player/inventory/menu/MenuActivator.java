// Stand-in for the host game's activator menu: the activator's slots above the player's inventory; LOCK toggles a slot lock.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class MenuActivator extends MenuAbstract {
	public final TileEntityActivator activator;

	public MenuActivator(ContainerInventory inventory, TileEntityActivator activator) {
		super(inventory);
		this.activator = activator;
		for (int i = 0; i < activator.getContainerSize(); i++) {
			addSlot(new Slot(activator, i, 8 + i * 18, 35));
		}
		addPlayerInventorySlots(8, 84);
	}

	@Override
	protected void lockSlot(int[] args) {
		if (args == null || args.length == 0) return;
		this.activator.toggleLock(args[0]);
	}
}

// Stand-in for the host game's item-holding mob.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IItemHolding {
	ItemStack getHeldItem();

	boolean isLeftHanded();
}

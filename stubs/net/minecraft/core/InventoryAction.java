// Stand-in for the host game's inventory click actions.
package net.minecraft.core;

public enum InventoryAction {
	CLICK_LEFT,
	CLICK_RIGHT,
	DRAG_ITEMS_ONE,
	DRAG_ITEMS_ALL,
	CREATIVE_DRAG,
	CREATIVE_DELETE,
	PICKUP_SIMILAR,
	LOCK
}

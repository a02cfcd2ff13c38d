/*
 * A slot whose stack comes from a RecipeSymbol instead of an inventory. It can be made to count as
 * discovered whatever the player has found.
 */
package net.minecraft.client.gui.guidebook;

import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.data.registry.recipe.entry.RecipeEntryTrommel;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * Display-only slot on a guidebook page. It shows the stack of its recipe symbol and belongs to
 * no inventory.
 */
public class SlotGuidebook extends Slot {
	public final RecipeSymbol symbol;
	public final RecipeEntryTrommel recipe;
	private final boolean alwaysDiscovered;

	public SlotGuidebook(int index, int x, int y, RecipeSymbol symbol, boolean alwaysDiscovered, RecipeEntryTrommel recipe) {
		super(index, x, y);
		this.symbol = symbol;
		this.alwaysDiscovered = alwaysDiscovered;
		this.recipe = recipe;
	}

	public ItemStack getItemStack() {
		// A null symbol gives no stack, so hasItem is false for it.
		return this.symbol == null ? null : this.symbol.getItemStack();
	}

	public boolean hasItem() {
		return getItemStack() != null;
	}

	public boolean getIsDiscovered(Player player) {
		// When alwaysDiscovered is true, the player's own discovery check is never consulted.
		return this.alwaysDiscovered || super.getIsDiscovered(player);
	}
}

// Stand-in for the host game's recipe symbol: one item stack, or any item of a named group.
package net.minecraft.core.data.registry.recipe;

import net.minecraft.core.item.ItemStack;

public class RecipeSymbol {
	private final ItemStack stack;
	private final String itemGroup;

	public RecipeSymbol(ItemStack stack) {
		this.stack = stack;
		this.itemGroup = null;
	}

	public RecipeSymbol(String itemGroup, ItemStack firstStack) {
		this.stack = firstStack;
		this.itemGroup = itemGroup;
	}

	public ItemStack getItemStack() {
		return this.stack;
	}

	public String getItemGroup() {
		return this.itemGroup;
	}

	/**
	 * Ignores the group, matching only this stack's id and metadata, unlike the game's groups.
	 */
	public boolean matches(ItemStack other) {
		if (this.stack == null || other == null) return false;
		return this.stack.itemID == other.itemID && this.stack.getMetadata() == other.getMetadata();
	}

	@Override
	public String toString() {
		return this.itemGroup != null ? "<" + this.itemGroup + ">" : String.valueOf(this.stack);
	}
}

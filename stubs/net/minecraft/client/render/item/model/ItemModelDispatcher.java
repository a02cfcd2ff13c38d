// Stand-in for the host game's item model registry: one model per item, made on first use.
package net.minecraft.client.render.item.model;

import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

public class ItemModelDispatcher extends Dispatcher<Item, ItemModel> {
	private static final ItemModelDispatcher INSTANCE = new ItemModelDispatcher();
	private static final ItemModel NO_ITEM = new ItemModel(null);

	public static ItemModelDispatcher getInstance() {
		return INSTANCE;
	}

	@Override
	public ItemModel getDispatch(Item item) {
		if (item == null) {
			return NO_ITEM;
		}
		ItemModel model = this.dispatches.get(item);
		if (model == null) {
			model = new ItemModel(item);
			this.addDispatch(item, model);
		}
		return model;
	}

	public ItemModel getDispatch(ItemStack stack) {
		return this.getDispatch(stack == null ? null : stack.getItem());
	}

	/**
	 * Drops every model so each is made again from the current packs.
	 */
	public void reload() {
		this.dispatches.clear();
	}

	@Override
	protected ItemModel getDefault() {
		return NO_ITEM;
	}
}

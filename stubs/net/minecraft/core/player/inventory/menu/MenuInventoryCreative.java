// Stand-in for the host game's creative inventory menu: the player inventory plus a paged, searchable grid of every item.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.player.inventory.container.ContainerInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MenuInventoryCreative extends MenuInventory {
	public static final int COLUMNS = 6;
	public static final int ROWS = 5;
	public static final int PAGE_SIZE = COLUMNS * ROWS;

	public String searchText = "";
	public int page = 0;
	public int maxPage = 0;
	private final List<ItemStack> shownItems = new ArrayList<>();
	private final CreativeGrid grid = new CreativeGrid();

	public MenuInventoryCreative(ContainerInventory inventory) {
		super(inventory);
		for (int i = 0; i < PAGE_SIZE; i++) {
			addSlot(new SlotCreative(this.grid, i, 184 + (i % COLUMNS) * 18, 30 + (i / COLUMNS) * 18));
		}
		searchPage("");
	}

	public void searchPage(String query) {
		this.searchText = query;
		this.shownItems.clear();
		Blocks.getBlock(0);
		Items.BOOK.getKey();
		String lower = query.toLowerCase(Locale.ROOT);
		for (Item item : Item.itemsList) {
			if (item == null) continue;
			ItemStack stack = item.getDefaultStack();
			if (lower.isEmpty()
				|| I18n.getInstance().translateKey(item.getKey() + ".name").toLowerCase(Locale.ROOT).contains(lower)
				|| item.namespaceID.value().contains(lower)) {
				this.shownItems.add(stack);
			}
		}
		this.maxPage = Math.max(0, (this.shownItems.size() - 1) / PAGE_SIZE);
		this.page = 0;
	}

	public void nextPage() {
		if (this.page < this.maxPage) this.page++;
	}

	public void lastPage() {
		if (this.page > 0) this.page--;
	}

	private class CreativeGrid implements Container {
		@Override
		public int getContainerSize() {
			return PAGE_SIZE;
		}

		@Override
		public ItemStack getItem(int index) {
			int i = page * PAGE_SIZE + index;
			return i < shownItems.size() ? shownItems.get(i) : null;
		}

		@Override
		public void setItem(int index, ItemStack stack) {
		}

		@Override
		public String getNameTranslationKey() {
			return "container.creative";
		}
	}

	private class SlotCreative extends Slot {
		SlotCreative(Container container, int slotIndex, int x, int y) {
			super(container, slotIndex, x, y);
		}

		@Override
		public ItemStack getItemStack() {
			ItemStack stack = super.getItemStack();
			if (stack == null) return null;
			ItemStack copy = stack.copy();
			copy.stackSize = copy.getMaxStackSize();
			return copy;
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			return false;
		}

		@Override
		public boolean enableDragAndPickup() {
			return false;
		}

		@Override
		public void set(ItemStack stack) {
		}
	}
}

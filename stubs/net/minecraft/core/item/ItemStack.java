// Stand-in for the host game's item stack: item id, count and metadata with the stacking rules.
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;
import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class ItemStack {
	public int itemID;
	public int stackSize;
	private int metadata;
	private CompoundTag data = new CompoundTag();

	public ItemStack(Item item) {
		this(item.id, 1, 0);
	}

	public ItemStack(Item item, int count, int metadata) {
		this(item.id, count, metadata);
	}

	public ItemStack(Block<?> block) {
		this(block.id(), 1, 0);
	}

	public ItemStack(Block<?> block, int count, int metadata) {
		this(block.id(), count, metadata);
	}

	public ItemStack(int itemID, int count, int metadata) {
		this.itemID = itemID;
		this.stackSize = count;
		this.metadata = metadata;
	}

	public Item getItem() {
		return Item.getItem(this.itemID);
	}

	public int getMetadata() {
		return this.metadata;
	}

	public void setMetadata(int metadata) {
		this.metadata = metadata;
	}

	public CompoundTag getData() {
		return this.data;
	}

	public int getMaxStackSize() {
		Item item = getItem();
		return item == null ? 64 : item.getItemStackLimit();
	}

	public boolean isStackable() {
		return getMaxStackSize() > 1 && !isItemStackDamageable();
	}

	public boolean isItemStackDamageable() {
		Item item = getItem();
		return item != null && item.isDamagable();
	}

	public int getMaxDamage() {
		Item item = getItem();
		return item == null ? 0 : item.getMaxDamage();
	}

	public void damageItem(int amount, Player player) {
		if (!isItemStackDamageable()) return;
		this.metadata += amount;
		if (this.metadata > getMaxDamage()) {
			// Unlike the game, breaking the item here adds no broken-item stat for the player.
			this.stackSize--;
			this.metadata = 0;
		}
	}

	public boolean canStackWith(ItemStack other) {
		return other != null
			&& other.itemID == this.itemID
			&& other.metadata == this.metadata
			&& isStackable()
			&& this.data.getValue().equals(other.data.getValue());
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(this.itemID, this.stackSize, this.metadata);
		copy.data.getValue().putAll(this.data.getValue());
		return copy;
	}

	public ItemStack splitStack(int amount) {
		int taken = Math.min(amount, this.stackSize);
		ItemStack split = copy();
		split.stackSize = taken;
		this.stackSize -= taken;
		return split;
	}

	public String getItemKey() {
		Item item = getItem();
		return item == null ? "item.unknown" : item.getLanguageKey(this);
	}

	public String getDisplayName() {
		Item item = getItem();
		return item == null ? "Unknown" : item.getTranslatedName(this);
	}

	public String getItemDescription() {
		Item item = getItem();
		return item == null ? "" : item.getTranslatedDescription(this);
	}

	public int getDisplayColor() {
		return 0;
	}

	public ItemStack useItemRightClick(World world, Player player) {
		Item item = getItem();
		return item == null ? this : item.onUseItem(this, world, player);
	}

	public boolean useItem(Player player, World world, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		Item item = getItem();
		if (item == null || !item.onUseItemOnBlock(this, player, world, blockX, blockY, blockZ, side, xPlaced, yPlaced)) return false;
		player.addStat(item.getStat("stat_used"), 1);
		return true;
	}

	public boolean beforeDestroyBlock(World world, int blockId, int x, int y, int z, Side side, Player player) {
		return true;
	}

	public void onDestroyBlock(World world, int blockId, int x, int y, int z, Side side, Player player) {
		// Every damageable item loses one point per block here. In the game the item itself
		// decides, so a sword loses two.
		damageItem(1, player);
	}

	@Override
	public String toString() {
		return this.stackSize + "x" + getItemKey() + "@" + this.metadata;
	}
}

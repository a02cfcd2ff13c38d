// Stand-in for the host game's item: id, key, stack rules, stats, and placing for block items.
package net.minecraft.core.item;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatItem;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Item {
	public static final Item[] itemsList = new Item[32768];
	private static final Map<String, List<Stat>> STATS_BY_NAME = new HashMap<>();

	public final int id;
	public final NamespaceID namespaceID;
	private final String key;
	private final Block<?> block;
	private int maxStackSize = 64;
	private int maxDamage = 0;
	private final Map<String, Stat> stats = new LinkedHashMap<>();

	public Item(String name, int id) {
		this(name, id, null);
	}

	public Item(Block<?> block) {
		this(block.namespaceId().value(), block.id(), block);
	}

	private Item(String name, int id, Block<?> block) {
		this.id = id;
		this.block = block;
		this.namespaceID = NamespaceID.getTemp(NamespaceID.DEFAULT_NAMESPACE, name);
		this.key = block != null ? block.getKey() : "item." + name.replace('_', '.');
		if (itemsList[id] != null) throw new IllegalArgumentException("Item id " + id + " is already taken by " + itemsList[id].namespaceID);
		itemsList[id] = this;
		if (block != null) addStat("stat_mined");
		addStat("stat_used");
		addStat("stat_crafted");
	}

	private void addStat(String name) {
		Stat stat = new StatItem(name + "." + this.namespaceID.value(), name, this);
		this.stats.put(name, stat);
		STATS_BY_NAME.computeIfAbsent(name, k -> new ArrayList<>()).add(stat);
	}

	public Item setMaxStackSize(int size) {
		this.maxStackSize = size;
		return this;
	}

	public Item setMaxDamage(int damage) {
		this.maxDamage = damage;
		if (damage > 0 && !this.stats.containsKey("stat_broken")) addStat("stat_broken");
		return this;
	}

	public static Item getItem(int id) {
		if (id < 0 || id >= itemsList.length) return null;
		return itemsList[id];
	}

	public static List<Stat> getStats(String name) {
		Blocks.getBlock(0);
		Items.touch();
		return Collections.unmodifiableList(STATS_BY_NAME.computeIfAbsent(name, k -> new ArrayList<>()));
	}

	public Stat getStat(String name) {
		return this.stats.get(name);
	}

	public String getKey() {
		return this.key;
	}

	public String getLanguageKey(ItemStack stack) {
		return this.key;
	}

	public String getTranslatedName(ItemStack stack) {
		return I18n.getInstance().translateKey(getLanguageKey(stack) + ".name");
	}

	public String getTranslatedDescription(ItemStack stack) {
		return I18n.getInstance().translateKey(getLanguageKey(stack) + ".desc");
	}

	public Block<?> getBlock() {
		return this.block;
	}

	public int getItemStackLimit() {
		return this.maxStackSize;
	}

	public int getMaxDamage() {
		return this.maxDamage;
	}

	public boolean isDamagable() {
		return this.maxDamage > 0;
	}

	public boolean hasTag(Tag<Item> tag) {
		return tag.appliesTo(this);
	}

	public ItemStack getDefaultStack() {
		return new ItemStack(this);
	}

	public ItemStack onUseItem(ItemStack stack, World world, Player player) {
		return stack;
	}

	public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		if (this.block == null || stack.stackSize <= 0) return false;
		int x = blockX + side.getOffsetX();
		int y = blockY + side.getOffsetY();
		int z = blockZ + side.getOffsetZ();
		// Only an air cell takes the block here. The game's block item can also overwrite a
		// replaceable block such as a snow layer, and it asks the block whether it may stand
		// there.
		if (world.getBlockId(x, y, z) != 0) return false;
		if (!world.setBlockAndMetadataWithNotify(x, y, z, this.block.id(), stack.getMetadata())) return false;
		this.block.onBlockPlacedByWorld(world, x, y, z);
		world.playBlockSoundEffect(player, x + 0.5, y + 0.5, z + 0.5, this.block, EnumBlockSoundEffectType.PLACED);
		if (player.getGamemode().consumeBlocks()) stack.stackSize--;
		return true;
	}

	@Override
	public String toString() {
		return this.namespaceID + " (" + this.id + ")";
	}
}

// Stand-in for the host game's item registry: a plain set of items, one for each name the client uses.
package net.minecraft.core.item;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.tag.ItemTags;

public class Items {
	private static int nextId = Blocks.blocksList.length;

	public static final Item TOOL_AXE_WOOD = register("tool_axe_wood").setMaxStackSize(1).setMaxDamage(59);
	public static final Item TOOL_CLOCK = register("tool_clock").setMaxStackSize(1);
	public static final Item TOOL_COMPASS = register("tool_compass").setMaxStackSize(1);
	public static final Item TOOL_CALENDAR = register("tool_calendar").setMaxStackSize(1);
	public static final Item RECORD_CAT = register("record_cat").setMaxStackSize(1);
	public static final Item FLAG = register("flag");
	public static final Item BOAT = register("boat").setMaxStackSize(1);
	public static final Item WAND_MONSTER_SPAWNER = register("wand_monster_spawner").setMaxStackSize(1);
	public static final Item PAINTING = new ItemPainting("painting", nextId++);
	public static final Item BOOK = register("book");
	public static final Item BONE = register("bone");
	public static final Item AMMO_SNOWBALL = register("ammo_snowball").setMaxStackSize(16);
	public static final Item EGG_CHICKEN = register("egg_chicken").setMaxStackSize(16);
	public static final Item AMMO_FIREBALL = register("ammo_fireball");
	public static final Item AMMO_PEBBLE = register("ammo_pebble");
	public static final Item SLIMEBALL = register("slimeball");

	static {
		ItemTags.PREVENT_CREATIVE_MINING.tag(WAND_MONSTER_SPAWNER);
	}

	private static Item register(String name) {
		return new Item(name, nextId++);
	}

	static void touch() {
	}
}

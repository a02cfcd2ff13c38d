/*
 * Keeps one MobInfo per entity class in a static map, filled by the static block when the class is
 * first used. register stays public, so more mobs can be added later. Registering a class again
 * replaces its entry. getMobClassList hands out a fresh copy of the keys, so callers can change
 * that list without touching the registry.
 */
package net.minecraft.client.gui.guidebook.mobs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.animal.MobChicken;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.animal.MobSheep;
import net.minecraft.core.entity.animal.MobSquid;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.monster.MobCreeper;
import net.minecraft.core.entity.monster.MobGhast;
import net.minecraft.core.entity.monster.MobGiant;
import net.minecraft.core.entity.monster.MobHuman;
import net.minecraft.core.entity.monster.MobScorpion;
import net.minecraft.core.entity.monster.MobSkeleton;
import net.minecraft.core.entity.monster.MobSlime;
import net.minecraft.core.entity.monster.MobSnowman;
import net.minecraft.core.entity.monster.MobSpider;
import net.minecraft.core.entity.monster.MobZombie;
import net.minecraft.core.entity.monster.MobZombieArmored;
import net.minecraft.core.entity.monster.MobZombiePig;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

/**
 * The mobs the guidebook describes, in the order they are registered, each with its health, score
 * and drops. Name and description keys are derived from the class name: MobZombie gives
 * "guidebook.section.mob.zombie.name" and "guidebook.section.mob.zombie.desc".
 */
public class MobInfoRegistry {
	/**
	 * LinkedHashMap keeps insertion order. Re-putting an existing key keeps that key's original
	 * position and only swaps its value.
	 */
	private static final Map<Class<? extends Entity>, MobInfo> mobInfoMap = new LinkedHashMap<>();

	static {
		// The arguments are health, then score, then any number of drops, each given as (stack,
		// minimum, maximum).
		register(new MobInfo(MobZombie.class, 20, 100));
		register(new MobInfo(MobSkeleton.class, 20, 100, new MobDrop(new ItemStack(Items.BONE), 0, 2)));
		register(new MobInfo(MobCreeper.class, 20, 100));
		register(new MobInfo(MobSpider.class, 16, 100));
		register(new MobInfo(MobSlime.class, 16, 50, new MobDrop(new ItemStack(Items.SLIMEBALL), 0, 2)));
		register(new MobInfo(MobZombieArmored.class, 20, 150));
		register(new MobInfo(MobGiant.class, 100, 500));
		register(new MobInfo(MobGhast.class, 10, 150, new MobDrop(new ItemStack(Items.AMMO_FIREBALL), 0, 2)));
		register(new MobInfo(MobZombiePig.class, 20, 100));
		register(new MobInfo(MobScorpion.class, 16, 100));
		register(new MobInfo(MobSnowman.class, 20, 50, new MobDrop(new ItemStack(Items.AMMO_SNOWBALL), 0, 15)));
		register(new MobInfo(MobHuman.class, 20, 100));
		// The passive mobs from here on are all registered with a score of 0.
		register(new MobInfo(MobPig.class, 10, 0));
		register(new MobInfo(MobSheep.class, 10, 0));
		register(new MobInfo(MobCow.class, 10, 0));
		register(new MobInfo(MobChicken.class, 4, 0, new MobDrop(new ItemStack(Items.EGG_CHICKEN), 0, 1)));
		register(new MobInfo(MobWolf.class, 8, 0));
		register(new MobInfo(MobSquid.class, 10, 0));
		register(new MobInfo(MobFireflyCluster.class, 1, 0));
	}

	public static void register(MobInfo info) {
		mobInfoMap.put(info.getEntityClass(), info);
	}

	public static List<Class<? extends Entity>> getMobClassList() {
		// A new list each call, in registration order.
		return new ArrayList<>(mobInfoMap.keySet());
	}

	public static MobInfo getMobInfo(Class<? extends Entity> entityClass) {
		// Gives null for a class that was never registered.
		return mobInfoMap.get(entityClass);
	}

	public static class MobInfo {
		private final Class<? extends Entity> entityClass;
		private final String key;
		private final int health;
		private final int score;
		private final MobDrop[] drops;

		public MobInfo(Class<? extends Entity> entityClass, int health, int score, MobDrop... drops) {
			this.entityClass = entityClass;
			String name = entityClass.getSimpleName();
			// "Mob" is stripped only when more follows, so a class named just "Mob" keeps its name
			// and becomes "mob". MobZombieArmored becomes "ZombieArmored".
			if (name.startsWith("Mob") && name.length() > 3) {
				name = name.substring(3);
			}
			// Only the first character is lowered, so MobZombieArmored gives
			// "guidebook.section.mob.zombieArmored" and MobFireflyCluster gives
			// "...fireflyCluster". The simple name must not be empty, since charAt(0) needs a
			// character.
			this.key = "guidebook.section.mob." + Character.toLowerCase(name.charAt(0)) + name.substring(1);
			this.health = health;
			this.score = score;
			// The varargs array is kept as passed and getDrops returns that same array; a call
			// with no drops stores an empty array.
			this.drops = drops;
		}

		public Class<? extends Entity> getEntityClass() {
			return this.entityClass;
		}

		public String getNameTranslationKey() {
			return this.key + ".name";
		}

		public String getDescriptionTranslationKey() {
			return this.key + ".desc";
		}

		public int getHealth() {
			return this.health;
		}

		public int getScore() {
			return this.score;
		}

		public MobDrop[] getDrops() {
			return this.drops;
		}
	}

	public static class MobDrop {
		private final ItemStack stack;
		private final int minAmount;
		private final int maxAmount;

		public MobDrop(ItemStack stack, int minAmount, int maxAmount) {
			this.stack = stack;
			this.minAmount = minAmount;
			this.maxAmount = maxAmount;
		}

		public ItemStack getStack() {
			return this.stack;
		}

		public int getMinAmount() {
			return this.minAmount;
		}

		public int getMaxAmount() {
			return this.maxAmount;
		}
	}
}

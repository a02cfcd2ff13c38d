// Stand-in for the host game's entity registry: namespaced id <-> entity class.
package net.minecraft.core.entity;

import java.util.LinkedHashMap;
import java.util.Map;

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
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;

public class EntityDispatcher {
	public static final Map<NamespaceID, Class<? extends Entity>> idToClassMap = new LinkedHashMap<>();
	public static final Map<Class<? extends Entity>, NamespaceID> classToIdMap = new LinkedHashMap<>();

	static {
		addMapping(EntityItem.class, "item");
		addMapping(EntityPainting.class, "painting");
		addMapping(EntityPrimedTNT.class, "tnt");
		addMapping(EntityFallingBlock.class, "falling_block");
		addMapping(EntityMinecart.class, "minecart");
		addMapping(EntityBoat.class, "boat");
		addMapping(MobCreeper.class, "creeper");
		addMapping(MobSkeleton.class, "skeleton");
		addMapping(MobSpider.class, "spider");
		addMapping(MobGiant.class, "giant");
		addMapping(MobZombie.class, "zombie");
		addMapping(MobZombieArmored.class, "armored_zombie");
		addMapping(MobSlime.class, "slime");
		addMapping(MobGhast.class, "ghast");
		addMapping(MobZombiePig.class, "zombie_pig");
		addMapping(MobScorpion.class, "scorpion");
		addMapping(MobSnowman.class, "snowman");
		addMapping(MobHuman.class, "human");
		addMapping(MobPig.class, "pig");
		addMapping(MobSheep.class, "sheep");
		addMapping(MobCow.class, "cow");
		addMapping(MobChicken.class, "chicken");
		addMapping(MobSquid.class, "squid");
		addMapping(MobWolf.class, "wolf");
		addMapping(MobFireflyCluster.class, "firefly_cluster");
	}

	private static void addMapping(Class<? extends Entity> clazz, String name) {
		NamespaceID id = new NamespaceID(NamespaceID.DEFAULT_NAMESPACE, name);
		idToClassMap.put(id, clazz);
		classToIdMap.put(clazz, id);
	}

	public static NamespaceID idForClass(Class<? extends Entity> clazz) {
		return classToIdMap.get(clazz);
	}

	public static Class<? extends Entity> classForId(NamespaceID id) {
		return idToClassMap.get(id);
	}

	public static Class<? extends Entity> classForId(String id) {
		try {
			return idToClassMap.get(NamespaceID.getTemp(id));
		} catch (HardIllegalArgumentException e) {
			return null;
		}
	}
}

/*
 * Entry for any entity class registered in the entity dispatcher, looked up once from its id and
 * built through the class's world-taking constructor.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.world.World;

/**
 * Entry for any entity registered in the entity dispatcher, built from its id.
 */
public class EntityEntryDispatcher extends EntityEntry<Entity> {
	private final Class<? extends Entity> entityClass;

	public EntityEntryDispatcher(NamespaceID id) {
		this.entityClass = EntityDispatcher.idToClassMap.get(id);
		// An unknown id fails here, so getEntityInstance never works with a missing class.
		if (this.entityClass == null) {
			throw new IllegalArgumentException("No entity registered for " + id);
		}
	}

	@Override
	public Entity getEntityInstance(Minecraft mc, World world) {
		return createInstance(this.entityClass, world);
	}
}

package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

/**
 * What the entity category does for one kind of entity: builds the shown instance, adds extra
 * buttons and ticks it. Button positions are offsets from the right screen edge and from just
 * below the category's own fields.
 */
public abstract class EntityEntry<V extends Entity> {
	/**
	 * Used for entities with no entry of their own. It builds nothing.
	 */
	public static final EntityEntry<Entity> blankEntry = new EntityEntry<Entity>() {
		@Override
		public Entity getEntityInstance(Minecraft mc, World world) {
			return null;
		}
	};

	public abstract V getEntityInstance(Minecraft mc, World world);

	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen, V entity) {
		return null;
	}

	public void onOpen() {
	}

	public void onClose() {
	}

	public void onTick(V entity) {
	}

	/**
	 * Builds an entity through its constructor taking the world. Returns null when the class has
	 * no such constructor or it fails.
	 */
	protected static <E extends Entity> E createInstance(Class<E> entityClass, World world) {
		try {
			return entityClass.getConstructor(World.class).newInstance(world);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}
}

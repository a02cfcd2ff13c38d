/*
 * Shows a painting built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.world.World;

public class EntityEntryPainting extends EntityEntry<EntityPainting> {
	@Override
	public EntityPainting getEntityInstance(Minecraft mc, World world) {
		return createInstance(EntityPainting.class, world);
	}
}

/*
 * Shows an item entity built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.world.World;

public class EntityEntryItem extends EntityEntry<EntityItem> {
	@Override
	public EntityItem getEntityInstance(Minecraft mc, World world) {
		return createInstance(EntityItem.class, world);
	}
}

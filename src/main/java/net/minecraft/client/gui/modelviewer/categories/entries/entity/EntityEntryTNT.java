/*
 * Shows primed TNT built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.EntityPrimedTNT;
import net.minecraft.core.world.World;

public class EntityEntryTNT extends EntityEntry<EntityPrimedTNT> {
	@Override
	public EntityPrimedTNT getEntityInstance(Minecraft mc, World world) {
		return createInstance(EntityPrimedTNT.class, world);
	}
}

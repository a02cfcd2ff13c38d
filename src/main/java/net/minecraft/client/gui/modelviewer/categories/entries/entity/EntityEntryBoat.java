/*
 * Shows a boat built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.world.World;

public class EntityEntryBoat extends EntityEntry<EntityBoat> {
	@Override
	public EntityBoat getEntityInstance(Minecraft mc, World world) {
		return createInstance(EntityBoat.class, world);
	}
}

/*
 * Shows a minecart built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.world.World;

public class EntityEntryMinecart extends EntityEntry<EntityMinecart> {
	@Override
	public EntityMinecart getEntityInstance(Minecraft mc, World world) {
		return createInstance(EntityMinecart.class, world);
	}
}

/*
 * Shows a sheep built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.animal.MobSheep;
import net.minecraft.core.world.World;

public class EntityEntrySheep extends EntityEntry<MobSheep> {
	@Override
	public MobSheep getEntityInstance(Minecraft mc, World world) {
		return createInstance(MobSheep.class, world);
	}
}

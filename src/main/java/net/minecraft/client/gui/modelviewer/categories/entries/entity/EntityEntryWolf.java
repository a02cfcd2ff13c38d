/*
 * Shows a wolf built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.world.World;

public class EntityEntryWolf extends EntityEntry<MobWolf> {
	@Override
	public MobWolf getEntityInstance(Minecraft mc, World world) {
		return createInstance(MobWolf.class, world);
	}
}

/*
 * Shows a creeper built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.monster.MobCreeper;
import net.minecraft.core.world.World;

public class EntityEntryCreeper extends EntityEntry<MobCreeper> {
	@Override
	public MobCreeper getEntityInstance(Minecraft mc, World world) {
		return createInstance(MobCreeper.class, world);
	}
}

/*
 * Shows a slime built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.monster.MobSlime;
import net.minecraft.core.world.World;

public class EntityEntrySlime extends EntityEntry<MobSlime> {
	@Override
	public MobSlime getEntityInstance(Minecraft mc, World world) {
		return createInstance(MobSlime.class, world);
	}
}

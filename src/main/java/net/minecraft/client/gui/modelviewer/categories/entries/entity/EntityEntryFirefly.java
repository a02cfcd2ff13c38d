/*
 * Shows a firefly cluster built from its world-taking constructor, or null when construction
 * fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.world.World;

public class EntityEntryFirefly extends EntityEntry<MobFireflyCluster> {
	@Override
	public MobFireflyCluster getEntityInstance(Minecraft mc, World world) {
		return createInstance(MobFireflyCluster.class, world);
	}
}

/*
 * Shows a falling block built from its world-taking constructor, or null when construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.EntityFallingBlock;
import net.minecraft.core.world.World;

public class EntityEntryFallingBlock extends EntityEntry<EntityFallingBlock> {
	@Override
	public EntityFallingBlock getEntityInstance(Minecraft mc, World world) {
		return createInstance(EntityFallingBlock.class, world);
	}
}

/*
 * Shows an armored zombie built through its world-taking constructor; the result is null when that
 * construction fails.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.monster.MobZombieArmored;
import net.minecraft.core.world.World;

public class EntityEntryArmoredZombie extends EntityEntry<MobZombieArmored> {
	@Override
	public MobZombieArmored getEntityInstance(Minecraft mc, World world) {
		return createInstance(MobZombieArmored.class, world);
	}
}

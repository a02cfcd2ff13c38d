package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

/**
 * The mob's own eyes: position and rotation are the mob's, and the mob itself is not drawn.
 */
public class EntityCameraFirstPerson extends EntityCamera {
	public EntityCameraFirstPerson(Minecraft mc, Mob mob) {
		super(mc, mob);
	}
}

package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.EntityCameraThirdPersonRear;
import net.minecraft.core.entity.Mob;

/**
 * Rear third-person camera that hides the player, so the model viewer looks at what is shown at
 * the player's position from a few blocks back.
 */
public class ModelViewerCamera extends EntityCameraThirdPersonRear {
	public ModelViewerCamera(Minecraft mc, Mob entity) {
		super(mc, entity);
	}

	@Override
	public boolean showPlayer() {
		return false;
	}
}

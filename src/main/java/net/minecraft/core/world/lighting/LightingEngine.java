/*
 * Declares a lighting engine that reports whether lighting is updating and schedules light updates
 * per layer.
 */
package net.minecraft.core.world.lighting;

import net.minecraft.core.enums.LightLayer;

public interface LightingEngine {
	public static final int MAX_LIGHTING_UPDATES = 1000000;
	
	boolean updatingLighting();

	void scheduleLightingUpdate(LightLayer lightType, int x, int y, int z, int xc, int yc, int zc);
}

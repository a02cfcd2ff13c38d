package net.minecraft.client.render.worldtype;

import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.type.WorldType;

/**
 * Sky effects of the drift type: the overworld's day and night cycle over a paler, misty fog.
 */
public class WorldTypeFXDrift extends WorldTypeFXOverworld {
	public WorldTypeFXDrift(WorldType worldType) {
		super(worldType);
	}

	@Override
	protected Vec3 getBaseFogColor() {
		return Vec3.getTempVec3(0.85, 0.88, 0.95);
	}
}

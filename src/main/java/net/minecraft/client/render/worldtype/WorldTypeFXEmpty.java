package net.minecraft.client.render.worldtype;

import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

/**
 * Sky effects of the empty type: a dark void fog that only lightens a little by day, and no
 * sunrise glow.
 */
public class WorldTypeFXEmpty extends WorldTypeFX {
	public WorldTypeFXEmpty(WorldType worldType) {
		super(worldType);
	}

	@Override
	public Vec3 getFogColor(World world, double x, double y, double z, float celestialAngle, float partialTick) {
		float brightness = WorldTypeFXOverworld.dayBrightness(celestialAngle);
		return Vec3.getTempVec3(0.05 + 0.1 * brightness, 0.05 + 0.1 * brightness, 0.08 + 0.15 * brightness);
	}

	@Override
	public float[] getSunriseColor(float timeOfDay, float partialTick) {
		return new float[4];
	}
}

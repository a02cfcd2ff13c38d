/*
 * Gives nether world types a fog color and leaves their sunrise color at all zeros. When the fog
 * colorizer is enabled, the fog takes the colorizer's color at the block under the camera.
 * Otherwise it is a fixed dark red that fades to black as the nether biome temperature drops.
 */
package net.minecraft.client.render.worldtype;

import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.provider.BiomeProviderNether;
import net.minecraft.core.world.type.WorldType;

public class WorldTypeFXNether extends WorldTypeFX {
	public WorldTypeFXNether(WorldType worldType) {
		super(worldType);
	}
	
	@Override
	public float[] getSunriseColor(float timeOfDay, float partialTick) {
		return new float[4];
	}
	
	@Override
	public Vec3 getFogColor(World world, double x, double y, double z, float celestialAngle, float partialTick) {
		if(Colorizers.fog.isEnabled()) {
			// Coordinates are floored rather than truncated, so negative positions map to the
			// correct block (for example, -0.5 becomes -1).
			int x1 = MathHelper.floor(x);
			int y1 = MathHelper.floor(y);
			int z1 = MathHelper.floor(z);
			int color = Colorizers.fog.getColor(world, x1, y1, z1);
			// Unpacks a 0xRRGGBB integer into 0–1 channels; for example, 0x3C0000 gives r = 60/255
			// ≈ 0.235 with g and b at 0.
			float r = (float)(color >> 16 & 255) / 255.0F;
            float g = (float)(color >> 8 & 255) / 255.0F;
            float b = (float)(color & 255) / 255.0F;
			return Vec3.getTempVec3(r, g, b);
		} else {
			float r = 60.0F / 255.0F;
			float g = 0.0F;
			float b = 0.0F;
			
			// The cast requires this world's biome provider to be a BiomeProviderNether, otherwise
			// it throws ClassCastException.
			double temp = ((BiomeProviderNether)world.getBiomeProvider()).getTemperature(x, z);
			// Below 0.25 the fog is black, between 0.25 and 0.5 it ramps up, and at 0.5 or above
			// it keeps the full dark red.
			if(temp < 0.25D) {
				r = 0.0F;
				g = 0.0F;
				b = 0.0F;
			} else if(temp < 0.5D) {
				// These two steps rescale 0.25–0.5 to a 0–1 blend factor; for example, 0.375
				// becomes 0.125 × 4 = 0.5.
				temp = temp - 0.25D;
				temp *= 4.0D;
				r = MathHelper.lerp(0.0F, r, (float)temp);
				g = MathHelper.lerp(0.0F, g, (float)temp);
				b = MathHelper.lerp(0.0F, b, (float)temp);
			}
			
			return Vec3.getTempVec3(r, g, b);
		}
	}
	
	@Override
	public void playerAnimationTick(World world, Player player) {
		int radius = 12;
		
		double x = player.x;
		double y = player.y;
		double z = player.z;
		
		world.getBlockBiome((int)x, (int)y, (int)z);
	}
}

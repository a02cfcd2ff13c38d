package net.minecraft.client.render.worldtype;

import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

/**
 * Sky effects of the overworld types: a pale blue fog that darkens at night, the fog colour map
 * when a pack has one, and an orange glow around sunrise and sunset.
 */
public class WorldTypeFXOverworld extends WorldTypeFX {
	public WorldTypeFXOverworld(WorldType worldType) {
		super(worldType);
	}

	/**
	 * 1 at noon, 0 at midnight, from the cosine of the celestial angle.
	 */
	protected static float dayBrightness(float celestialAngle) {
		float b = MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) * 2.0F + 0.5F;
		return MathHelper.clamp(b, 0.0F, 1.0F);
	}

	protected Vec3 getBaseFogColor() {
		return Vec3.getTempVec3(0.753, 0.847, 1.0);
	}

	@Override
	public Vec3 getFogColor(World world, double x, double y, double z, float celestialAngle, float partialTick) {
		float brightness = dayBrightness(celestialAngle);
		double r, g, b;
		if (Colorizers.fog.isEnabled()) {
			int color = Colorizers.fog.getColor(world, MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
			r = (color >> 16 & 255) / 255.0;
			g = (color >> 8 & 255) / 255.0;
			b = (color & 255) / 255.0;
		} else {
			Vec3 base = this.getBaseFogColor();
			r = base.x;
			g = base.y;
			b = base.z;
		}
		// Night keeps a little of the colour, more of the blue.
		r *= brightness * 0.94 + 0.06;
		g *= brightness * 0.94 + 0.06;
		b *= brightness * 0.91 + 0.09;
		return Vec3.getTempVec3(r, g, b);
	}

	/**
	 * Near sunrise and sunset, an orange colour with alpha rising towards the horizon crossing;
	 * all zero at other times.
	 */
	@Override
	public float[] getSunriseColor(float timeOfDay, float partialTick) {
		float c = MathHelper.cos(timeOfDay * (float) Math.PI * 2.0F);
		float span = 0.4F;
		if (c < -span || c > span) {
			return new float[4];
		}
		float f = c / span * 0.5F + 0.5F;
		float alpha = 1.0F - (1.0F - MathHelper.sin(f * (float) Math.PI)) * 0.99F;
		return new float[]{f * 0.3F + 0.7F, f * f * 0.7F + 0.2F, 0.2F, alpha * alpha};
	}
}

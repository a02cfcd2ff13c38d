// Stand-in for the host game's wind: direction and strength computed from the world time and position.
package net.minecraft.core.world.wind;

import net.minecraft.core.world.World;

public class WindProvider {
	public float getWindDirection(World world, float x, float y, float z) {
		double t = world.getWorldTime() / 24000.0;
		double d = (Math.sin(t * 0.7 + x * 0.001) + Math.sin(t * 0.31 + z * 0.001)) * 0.25 + 0.5;
		return (float) (d - Math.floor(d));
	}

	public float getWindIntensity(World world, float x, float y, float z) {
		double t = world.getWorldTime() / 24000.0;
		double i = (Math.sin(t * 1.3) * 0.5 + 0.5) * Math.min(1.0, Math.max(0.0, y / 128.0));
		return (float) i;
	}
}

// Stand-in for the host game's density source: positive density is solid ground.
package net.minecraft.core.world.generate.chunk.perlin;

public interface DensityGenerator {
	double getDensity(double x, double y, double z, int worldHeight);
}

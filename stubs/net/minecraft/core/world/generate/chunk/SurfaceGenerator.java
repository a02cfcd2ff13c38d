// Stand-in for the host game's surface pass: top and filler blocks over the terrain.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.chunk.Chunk;

public interface SurfaceGenerator {
	void generateSurface(Chunk chunk);
}

// Stand-in for the host game's terrain pass: the solid shape of a chunk.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.chunk.Chunk;

public interface TerrainGenerator {
	void generateTerrain(Chunk chunk);
}

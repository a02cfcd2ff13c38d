// Stand-in for the host game's chunk storage.
package net.minecraft.core.world.chunk;

import java.io.IOException;

import net.minecraft.core.world.World;

public interface IChunkLoader {
	Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException;

	void saveChunk(World world, Chunk chunk) throws IOException;
}

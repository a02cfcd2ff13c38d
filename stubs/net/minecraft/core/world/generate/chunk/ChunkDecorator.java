// Stand-in for the host game's decoration pass run on a chunk after its neighbours exist.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.chunk.Chunk;

public interface ChunkDecorator {
	void decorate(Chunk chunk);
}

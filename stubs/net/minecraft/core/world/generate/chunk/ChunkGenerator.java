// Stand-in for the host game's chunk generator: fills new chunks and decorates them once their neighbours exist.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

public abstract class ChunkGenerator {
	protected final World world;

	public ChunkGenerator(World world) {
		this.world = world;
	}

	public Chunk generate(int chunkX, int chunkZ) {
		Chunk chunk = new Chunk(this.world, chunkX, chunkZ);
		this.fill(chunk);
		chunk.recalcHeightmap();
		return chunk;
	}

	protected abstract void fill(Chunk chunk);

	public abstract void decorate(Chunk chunk);
}

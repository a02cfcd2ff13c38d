// Stand-in for the host game's singleplayer chunk source: loads chunks from disk or generates them, decorates, saves.
package net.minecraft.core.world.chunk.provider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.ChunkCoordinate;
import net.minecraft.core.world.chunk.IChunkLoader;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class ChunkProviderStatic implements IChunkProvider {
	private static final Logger LOGGER = LoggerFactory.getLogger(ChunkProviderStatic.class);

	private final World world;
	private final IChunkLoader loader;
	private final ChunkGenerator generator;
	private final Map<ChunkCoordinate, Chunk> chunks = new HashMap<>();

	public ChunkProviderStatic(World world, IChunkLoader loader, ChunkGenerator generator) {
		this.world = world;
		this.loader = loader;
		this.generator = generator;
	}

	@Override
	public boolean isChunkLoaded(int chunkX, int chunkZ) {
		return this.chunks.containsKey(new ChunkCoordinate(chunkX, chunkZ));
	}

	@Override
	public void regenerateChunk(int chunkX, int chunkZ) {
		Chunk chunk = this.generator.generate(chunkX, chunkZ);
		chunk.isModified = true;
		this.chunks.put(new ChunkCoordinate(chunkX, chunkZ), chunk);
		chunk.onLoad();
	}

	@Override
	public Chunk prepareChunk(int chunkX, int chunkZ) {
		return this.provideChunk(chunkX, chunkZ);
	}

	@Override
	public Chunk provideChunk(int chunkX, int chunkZ) {
		ChunkCoordinate key = new ChunkCoordinate(chunkX, chunkZ);
		Chunk chunk = this.chunks.get(key);
		if (chunk != null) return chunk;
		if (this.loader != null) {
			try {
				chunk = this.loader.loadChunk(this.world, chunkX, chunkZ);
			} catch (IOException e) {
				LOGGER.error("Could not load chunk {}", key, e);
			}
		}
		if (chunk == null) {
			chunk = this.generator.generate(chunkX, chunkZ);
			chunk.isModified = true;
		}
		this.chunks.put(key, chunk);
		chunk.onLoad();
		for (int dx = -1; dx <= 0; dx++)
			for (int dz = -1; dz <= 0; dz++)
				this.populate(this, chunkX + dx, chunkZ + dz);
		return chunk;
	}

	@Override
	public boolean saveChunks(boolean saveImmediately, ProgressListener progressListener) {
		if (this.loader == null) return true;
		int saved = 0;
		for (Chunk chunk : new ArrayList<>(this.chunks.values())) {
			if (!chunk.isModified) continue;
			try {
				this.loader.saveChunk(this.world, chunk);
				saved++;
			} catch (IOException e) {
				LOGGER.error("Could not save chunk [{}, {}]", chunk.xPosition, chunk.zPosition, e);
				return false;
			}
		}
		LOGGER.debug("Saved {} chunks", saved);
		return true;
	}

	@Override
	public boolean tick() {
		return false;
	}

	@Override
	public void unloadAllChunks() {
		this.saveChunks(true, null);
		for (Chunk chunk : this.chunks.values()) chunk.onUnload();
		this.chunks.clear();
	}

	@Override
	public boolean canSave() {
		return this.loader != null;
	}

	@Override
	public void populate(IChunkProvider chunkProvider, int chunkX, int chunkZ) {
		Chunk chunk = this.chunks.get(new ChunkCoordinate(chunkX, chunkZ));
		if (chunk == null || chunk.isPopulated) return;
		if (!this.isChunkLoaded(chunkX + 1, chunkZ) || !this.isChunkLoaded(chunkX, chunkZ + 1) || !this.isChunkLoaded(chunkX + 1, chunkZ + 1)) return;
		chunk.isPopulated = true;
		chunk.isModified = true;
		this.generator.decorate(chunk);
	}

	@Override
	public String getInfoString() {
		return "ServerChunkCache: " + this.chunks.size();
	}

	@Override
	public void setCurrentChunkOver(int chunkX, int chunkZ) {
	}

	public List<Chunk> getLoadedChunks() {
		return new ArrayList<>(this.chunks.values());
	}
}

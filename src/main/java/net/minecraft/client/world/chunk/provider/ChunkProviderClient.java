/*
 * Keeps a world's chunks in a map keyed by chunk coordinate, creates them on request, and hands
 * back one shared empty chunk for any coordinate it does not hold. prepareChunk must run for a
 * coordinate before provideChunk returns a real chunk there; dropChunk later unloads that chunk
 * and removes it. Saving, ticking, population and regeneration do nothing here.
 */
package net.minecraft.client.world.chunk.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.ChunkCoordinate;
import net.minecraft.core.world.chunk.EmptyChunk;
import net.minecraft.core.world.chunk.provider.IChunkProvider;

public class ChunkProviderClient implements IChunkProvider
{

    /**
     * A single EmptyChunk at chunk 0,0 is returned for every coordinate without an entry, so
     * provideChunk never returns null.
     */
    private final Chunk blankChunk;
    private final Map<ChunkCoordinate, Chunk> chunkMapping;
    private final List<Chunk> chunks;

    private final World worldObj;

    public ChunkProviderClient(World world)
    {
        chunkMapping = new HashMap<>();
        chunks = new ArrayList<>();
        blankChunk = new EmptyChunk(world, 0, 0);
        worldObj = world;
    }

    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ)
    {
        return chunkMapping.containsKey(new ChunkCoordinate(chunkX, chunkZ));
    }

    @Override
    public void regenerateChunk(int chunkX, int chunkZ)
    {
    }

    public void dropChunk(int chunkX, int chunkZ) {
        // Goes through provideChunk, so a coordinate with no entry yields the shared blank chunk,
        // and the map removal below then changes nothing.
        Chunk chunk = provideChunk(chunkX, chunkZ);
        // Only chunks that report themselves non-empty get onUnload before removal.
        if (!chunk.isChunkEmpty()) {
            chunk.onUnload();
        }
        chunkMapping.remove(new ChunkCoordinate(chunkX, chunkZ));
        chunks.remove(chunk);
    }

    @Override
    public Chunk prepareChunk(int chunkX, int chunkZ) {
        ChunkCoordinate chunkcoordintpair = new ChunkCoordinate(chunkX, chunkZ);
        // A repeated call for the same coordinate returns the existing instance instead of
        // replacing it, so data already written into that chunk is kept.
        if (chunkMapping.containsKey(chunkcoordintpair))
        {
            return chunkMapping.get(chunkcoordintpair);
        } else
        {
            Chunk chunk = new Chunk(worldObj, chunkX, chunkZ);
            chunkMapping.put(chunkcoordintpair, chunk);
            // New chunks are marked loaded as soon as they enter the map.
            chunk.isLoaded = true;
            return chunk;
        }
    }

    @Override
    public Chunk provideChunk(int chunkX, int chunkZ) {
        ChunkCoordinate coordinate = new ChunkCoordinate(chunkX, chunkZ);
        
        Chunk chunk = chunkMapping.get(coordinate);
        
        if (chunk == null) {
            return blankChunk;
        }
        
        return chunk;
    }
    

    @Override
    public boolean saveChunks(boolean saveImmediately, ProgressListener progressUpdate)
    {
        // Reports success although nothing is written.
        return true;
    }

    @Override
    public boolean tick()
    {
        return false;
    }

    @Override
    public void unloadAllChunks()
    {
    }

    @Override
    public boolean canSave()
    {
        return false;
    }

    @Override
    public void populate(IChunkProvider chunkProvider, int chunkX, int chunkZ) { }

    @Override
    public String getInfoString()
    {
        // The count is the number of map entries, that is, chunks prepared and not yet dropped.
        return "MultiplayerChunkCache: " + chunkMapping.size();
    }

    @Override
    public void setCurrentChunkOver(int chunkX, int chunkZ){}
}

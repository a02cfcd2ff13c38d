/*
 * Meets the level storage contract without storing or loading anything: every getter returns null,
 * and every save method and the lock check return at once. Code that uses it must handle null
 * level data, dimension data, chunk loader, data file and player IO.
 */
package net.minecraft.client.world.save;

import com.mojang.nbt.tags.CompoundTag;

import java.io.File;
import java.util.List;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.IChunkLoader;
import net.minecraft.core.world.save.DimensionData;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.save.PlayerIO;

public class SaveHandlerClientMP implements LevelStorage
{

    @Override
    public LevelData getLevelData()
    {
        // A null result rather than an empty object, so callers must check before dereferencing
        // it.
        return null;
    }
    
    @Override
    public CompoundTag getLevelDataRaw()
    {
        return null;
    }

    @Override
    public DimensionData getDimensionData(int dimensionId)
    {
        return null;
    }
    
    @Override
    public CompoundTag getDimensionDataRaw(int dimensionId)
    {
        return null;
    }

    /**
     * Never throws, so a session lock check always passes.
     */
    @Override
    public void checkSessionLock()
    {
    }

    @Override
    public IChunkLoader getChunkLoader(Dimension dimension)
    {
        return null;
    }

    /**
     * Both the level data and the player list passed in are discarded.
     */
    @Override
    public void saveLevelDataAndPlayerData(LevelData levelData, List<Player> playerList)
    {
    }

    @Override
    public void saveLevelData(LevelData levelData)
    {
    }
    
    @Override
    public void saveLevelDataRaw(CompoundTag levelDataTag)
    {
    }
    
    @Override
    public void saveDimensionData(int dimensionId, DimensionData dimensionData)
    {
    }
    
    @Override
    public void saveDimensionDataRaw(int dimensionId, CompoundTag dimensionDataTag)
    {
    }

    @Override
    public File getDataFile(String fileName)
    {
        return null;
    }

    /**
     * No player IO exists, so player data cannot be read or written through this storage.
     */
    @Override
    public PlayerIO getPlayerFileData() {
        return null;
    }
}

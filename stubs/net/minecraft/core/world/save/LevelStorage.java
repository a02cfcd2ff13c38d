// Stand-in for the host game's storage of one world.
package net.minecraft.core.world.save;

import java.io.File;
import java.util.List;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.IChunkLoader;

public interface LevelStorage {
	LevelData getLevelData();

	CompoundTag getLevelDataRaw();

	DimensionData getDimensionData(int dimensionId);

	CompoundTag getDimensionDataRaw(int dimensionId);

	void checkSessionLock();

	IChunkLoader getChunkLoader(Dimension dimension);

	void saveLevelDataAndPlayerData(LevelData levelData, List<Player> playerList);

	void saveLevelData(LevelData levelData);

	void saveLevelDataRaw(CompoundTag levelDataTag);

	void saveDimensionData(int dimensionId, DimensionData dimensionData);

	void saveDimensionDataRaw(int dimensionId, CompoundTag dimensionDataTag);

	File getDataFile(String fileName);

	PlayerIO getPlayerFileData();
}

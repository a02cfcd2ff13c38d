// Stand-in for the host game's world folder: level.dat, a chunk folder per dimension and player.dat.
package net.minecraft.core.world.save;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.ChunkLoaderFile;
import net.minecraft.core.world.chunk.IChunkLoader;

public class LevelStorageFolder implements LevelStorage, PlayerIO {
	private static final Logger LOGGER = LoggerFactory.getLogger(LevelStorageFolder.class);

	private final File dir;

	public LevelStorageFolder(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public File getDir() {
		return this.dir;
	}

	@Override
	public LevelData getLevelData() {
		File file = new File(this.dir, "level.dat");
		if (!file.isFile()) return null;
		try {
			return LevelData.read(file);
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Cannot read {}", file, e);
			return null;
		}
	}

	@Override
	public CompoundTag getLevelDataRaw() {
		return null;
	}

	@Override
	public DimensionData getDimensionData(int dimensionId) {
		File file = new File(this.dir, "dim" + dimensionId + ".properties");
		if (!file.isFile()) return null;
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
			return new DimensionData(p.getProperty("WorldType"));
		} catch (IOException e) {
			LOGGER.error("Cannot read {}", file, e);
			return null;
		}
	}

	@Override
	public CompoundTag getDimensionDataRaw(int dimensionId) {
		return null;
	}

	/**
	 * Does nothing in this stub, unlike the game, which throws when another session has taken the
	 * world's lock file.
	 */
	@Override
	public void checkSessionLock() {
	}

	@Override
	public IChunkLoader getChunkLoader(Dimension dimension) {
		return new ChunkLoaderFile(new File(this.dir, "DIM" + dimension.id));
	}

	@Override
	public void saveLevelDataAndPlayerData(LevelData levelData, List<Player> playerList) {
		this.saveLevelData(levelData);
		for (Player player : playerList) this.writePlayerData(player);
	}

	@Override
	public void saveLevelData(LevelData levelData) {
		try {
			levelData.write(new File(this.dir, "level.dat"));
		} catch (IOException e) {
			LOGGER.error("Cannot write the level data of {}", this.dir, e);
		}
	}

	@Override
	public void saveLevelDataRaw(CompoundTag levelDataTag) {
	}

	@Override
	public void saveDimensionData(int dimensionId, DimensionData dimensionData) {
		Properties p = new Properties();
		if (dimensionData.worldTypeKey != null) p.setProperty("WorldType", dimensionData.worldTypeKey);
		try (OutputStream out = new FileOutputStream(new File(this.dir, "dim" + dimensionId + ".properties"))) {
			p.store(out, null);
		} catch (IOException e) {
			LOGGER.error("Cannot write the dimension data of {}", this.dir, e);
		}
	}

	@Override
	public void saveDimensionDataRaw(int dimensionId, CompoundTag dimensionDataTag) {
	}

	@Override
	public File getDataFile(String fileName) {
		return new File(new File(this.dir, "data"), fileName + ".dat");
	}

	@Override
	public PlayerIO getPlayerFileData() {
		return this;
	}

	@Override
	public void writePlayerData(Player player) {
		Properties p = new Properties();
		p.setProperty("x", Double.toString(player.x));
		p.setProperty("y", Double.toString(player.y));
		p.setProperty("z", Double.toString(player.z));
		p.setProperty("yRot", Float.toString(player.yRot));
		p.setProperty("xRot", Float.toString(player.xRot));
		p.setProperty("health", Integer.toString(player.getHealth()));
		p.setProperty("gamemode", Integer.toString(player.getGamemode().id));
		try (OutputStream out = new FileOutputStream(new File(this.dir, "player.dat"))) {
			p.store(out, null);
		} catch (IOException e) {
			LOGGER.error("Cannot write the player data of {}", this.dir, e);
		}
	}

	@Override
	public boolean readPlayerData(Player player) {
		File file = new File(this.dir, "player.dat");
		if (!file.isFile()) return false;
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
			player.setPos(Double.parseDouble(p.getProperty("x")), Double.parseDouble(p.getProperty("y")), Double.parseDouble(p.getProperty("z")));
			player.yRot = Float.parseFloat(p.getProperty("yRot", "0"));
			player.xRot = Float.parseFloat(p.getProperty("xRot", "0"));
			player.setHealth(Integer.parseInt(p.getProperty("health", "20")));
			player.setGamemode(net.minecraft.core.player.gamemode.Gamemode.getById(Integer.parseInt(p.getProperty("gamemode", "0"))));
			return true;
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Cannot read {}", file, e);
			return false;
		}
	}
}

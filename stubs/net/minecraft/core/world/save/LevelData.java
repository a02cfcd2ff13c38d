// Stand-in for the host game's level data: name, seed, world type group, spawn, time and flags, kept as properties.
package net.minecraft.core.world.save;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import net.minecraft.core.enums.Difficulty;

public class LevelData {
	private String worldName;
	private long randomSeed;
	private String worldTypeGroup = "default";
	private long worldTime;
	private int spawnX, spawnY = -1, spawnZ;
	private boolean cheatsEnabled;
	private boolean difficultyLocked;
	private Difficulty difficulty = Difficulty.NORMAL;
	private int gamemodeId;
	private long lastPlayed;

	public LevelData(String worldName, long randomSeed, String worldTypeGroup) {
		this.worldName = worldName;
		this.randomSeed = randomSeed;
		this.worldTypeGroup = worldTypeGroup;
	}

	public String getWorldName() {
		return this.worldName;
	}

	public void setWorldName(String worldName) {
		this.worldName = worldName;
	}

	public long getRandomSeed() {
		return this.randomSeed;
	}

	public String getWorldTypeGroup() {
		return this.worldTypeGroup;
	}

	public long getWorldTime() {
		return this.worldTime;
	}

	public void setWorldTime(long worldTime) {
		this.worldTime = worldTime;
	}

	public int getSpawnX() {
		return this.spawnX;
	}

	public int getSpawnY() {
		return this.spawnY;
	}

	public int getSpawnZ() {
		return this.spawnZ;
	}

	public void setSpawn(int x, int y, int z) {
		this.spawnX = x;
		this.spawnY = y;
		this.spawnZ = z;
	}

	public boolean getCheatsEnabled() {
		return this.cheatsEnabled;
	}

	public void setCheatsEnabled(boolean cheatsEnabled) {
		this.cheatsEnabled = cheatsEnabled;
	}

	public boolean getDifficultyLocked() {
		return this.difficultyLocked;
	}

	public void setDifficultyLocked(boolean difficultyLocked) {
		this.difficultyLocked = difficultyLocked;
	}

	public Difficulty getDifficulty() {
		return this.difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public int getGamemodeId() {
		return this.gamemodeId;
	}

	public void setGamemodeId(int gamemodeId) {
		this.gamemodeId = gamemodeId;
	}

	public long getLastPlayed() {
		return this.lastPlayed;
	}

	/**
	 * Writes level.dat as plain Java properties text, and read expects that text, unlike the game,
	 * which keeps level.dat as gzip-compressed NBT.
	 */
	public void write(File file) throws IOException {
		this.lastPlayed = System.currentTimeMillis();
		Properties p = new Properties();
		p.setProperty("LevelName", this.worldName);
		p.setProperty("RandomSeed", Long.toString(this.randomSeed));
		p.setProperty("WorldTypeGroup", this.worldTypeGroup);
		p.setProperty("Time", Long.toString(this.worldTime));
		p.setProperty("SpawnX", Integer.toString(this.spawnX));
		p.setProperty("SpawnY", Integer.toString(this.spawnY));
		p.setProperty("SpawnZ", Integer.toString(this.spawnZ));
		p.setProperty("Cheats", Boolean.toString(this.cheatsEnabled));
		p.setProperty("DifficultyLocked", Boolean.toString(this.difficultyLocked));
		p.setProperty("Difficulty", this.difficulty.name());
		p.setProperty("Gamemode", Integer.toString(this.gamemodeId));
		p.setProperty("LastPlayed", Long.toString(this.lastPlayed));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			p.store(out, null);
		}
	}

	public static LevelData read(File file) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		LevelData data = new LevelData(p.getProperty("LevelName", file.getParentFile().getName()), Long.parseLong(p.getProperty("RandomSeed", "0")), p.getProperty("WorldTypeGroup", "default"));
		data.worldTime = Long.parseLong(p.getProperty("Time", "0"));
		data.spawnX = Integer.parseInt(p.getProperty("SpawnX", "0"));
		data.spawnY = Integer.parseInt(p.getProperty("SpawnY", "-1"));
		data.spawnZ = Integer.parseInt(p.getProperty("SpawnZ", "0"));
		data.cheatsEnabled = Boolean.parseBoolean(p.getProperty("Cheats", "false"));
		data.difficultyLocked = Boolean.parseBoolean(p.getProperty("DifficultyLocked", "false"));
		try {
			data.difficulty = Difficulty.valueOf(p.getProperty("Difficulty", "NORMAL"));
		} catch (IllegalArgumentException e) {
			data.difficulty = Difficulty.NORMAL;
		}
		data.gamemodeId = Integer.parseInt(p.getProperty("Gamemode", "0"));
		data.lastPlayed = Long.parseLong(p.getProperty("LastPlayed", "0"));
		return data;
	}
}

// Stand-in for the host game's statistics counter: counts per stat, kept in a file in the game directory.
package net.minecraft.core.achievement.stat;

import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.util.helper.Listener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatsCounter {
	private static final Logger LOGGER = LoggerFactory.getLogger(StatsCounter.class);
	public static final String WIPE_CONFIRMATION = "I want to delete all the saved stats";

	private final Map<String, Integer> counts = new HashMap<>();
	private final File file;
	public Listener<Achievement> achievementListener;

	public StatsCounter(String username, File gameDir) {
		this.file = new File(new File(gameDir, "stats"), "stats_" + username.replaceAll("[^A-Za-z0-9_.-]", "_") + ".txt");
		load();
	}

	public int readStat(Stat stat) {
		if (stat == null) return 0;
		return this.counts.getOrDefault(stat.key, 0);
	}

	public void add(Stat stat, int amount) {
		if (stat == null) return;
		boolean wasUnlocked = stat instanceof Achievement && isUnlocked((Achievement) stat);
		this.counts.merge(stat.key, amount, Integer::sum);
		if (stat instanceof Achievement && !wasUnlocked && isUnlocked((Achievement) stat)) {
			LOGGER.info("Achievement unlocked: {}", stat.key);
			if (this.achievementListener != null) this.achievementListener.listen((Achievement) stat);
		}
		save();
	}

	public boolean isUnlocked(Achievement achievement) {
		return readStat(achievement) > 0;
	}

	public boolean canUnlock(Achievement achievement) {
		return achievement.parent == null || isUnlocked(achievement.parent);
	}

	public void wipe(String confirmation) {
		if (!WIPE_CONFIRMATION.equals(confirmation)) return;
		this.counts.clear();
		save();
	}

	private void load() {
		if (this.file == null || !this.file.isFile()) return;
		Properties props = new Properties();
		try (Reader reader = Files.newBufferedReader(this.file.toPath(), StandardCharsets.UTF_8)) {
			props.load(reader);
		} catch (IOException e) {
			LOGGER.warn("Failed to read stats from {}", this.file, e);
			return;
		}
		for (String key : props.stringPropertyNames()) {
			try {
				this.counts.put(key, Integer.parseInt(props.getProperty(key).trim()));
			} catch (NumberFormatException ignored) {
			}
		}
	}

	public void save() {
		if (this.file == null) return;
		Properties props = new Properties();
		for (Map.Entry<String, Integer> e : this.counts.entrySet()) props.setProperty(e.getKey(), String.valueOf(e.getValue()));
		try {
			File parent = this.file.getAbsoluteFile().getParentFile();
			if (parent != null) parent.mkdirs();
			try (Writer writer = Files.newBufferedWriter(this.file.toPath(), StandardCharsets.UTF_8)) {
				props.store(writer, "stats");
			}
		} catch (IOException e) {
			LOGGER.warn("Failed to write stats to {}", this.file, e);
		}
	}
}

// Stand-in for the host game's language: the translated entries of one lang file, with its tips and world names.
package net.minecraft.core.lang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class Language {
	private static final Random RANDOM = new Random();

	private final String code;
	private final Map<String, String> entries;
	private final List<String> tips = new ArrayList<>();
	private final List<String> worldNames = new ArrayList<>();

	public Language(String code, Map<String, String> entries) {
		this.code = code;
		this.entries = entries;
		for (Map.Entry<String, String> e : new TreeMap<>(entries).entrySet()) {
			if (e.getKey().startsWith("tip.")) this.tips.add(e.getValue());
			if (e.getKey().startsWith("world.random_name.")) this.worldNames.add(e.getValue());
		}
		if (this.tips.isEmpty()) this.tips.add("progress.tip.none");
		if (this.worldNames.isEmpty()) this.worldNames.add("New World");
	}

	public String getCode() {
		return this.code;
	}

	public String get(String key) {
		return this.entries.get(key);
	}

	public List<String> getTips() {
		return Collections.unmodifiableList(this.tips);
	}

	public String getRandomWorldName() {
		return this.worldNames.get(RANDOM.nextInt(this.worldNames.size()));
	}
}

// Stand-in for the host game's saved server list: servers.txt in the game directory, one "name<TAB>address<TAB>showIp" line each.
package net.minecraft.core.net;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SavedServerList {
	private static final Logger LOGGER = LoggerFactory.getLogger(SavedServerList.class);

	public final List<ServerData> servers = new ArrayList<>();
	private final File file;

	public SavedServerList(File gameDir) {
		this.file = new File(gameDir, "servers.txt");
		this.readFromFile();
	}

	public void readFromFile() {
		this.servers.clear();
		if (!this.file.isFile()) return;
		try {
			for (String line : Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8)) {
				String[] parts = line.split("\t");
				if (parts.length < 2) continue;
				this.servers.add(new ServerData(parts[0], parts[1], parts.length < 3 || Boolean.parseBoolean(parts[2])));
			}
		} catch (IOException e) {
			LOGGER.error("Cannot read {}", this.file, e);
		}
	}

	public void writeToFile() {
		List<String> lines = new ArrayList<>();
		for (ServerData s : this.servers) {
			lines.add(s.name.replace('\t', ' ') + "\t" + s.address.replace('\t', ' ') + "\t" + s.showIp);
		}
		try {
			Files.write(this.file.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			LOGGER.error("Cannot write {}", this.file, e);
		}
	}
}

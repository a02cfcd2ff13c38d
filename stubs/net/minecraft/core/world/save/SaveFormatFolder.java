// Stand-in for the host game's save format: saves/<folder>/level.dat and the dimension chunk folders.
package net.minecraft.core.world.save;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaveFormatFolder implements ISaveFormat {
	private static final Logger LOGGER = LoggerFactory.getLogger(SaveFormatFolder.class);

	private final File savesDir;

	public SaveFormatFolder(File savesDir) {
		this.savesDir = savesDir;
		if (!savesDir.exists() && !savesDir.mkdirs()) {
			LOGGER.error("Cannot create the saves folder {}", savesDir);
		}
	}

	@Override
	public LevelData getLevelData(String worldFolder) {
		File file = new File(new File(this.savesDir, worldFolder), "level.dat");
		if (!file.isFile()) return null;
		try {
			return LevelData.read(file);
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Cannot read {}", file, e);
			return null;
		}
	}

	@Override
	public List<String> getWorldFolderNames() {
		List<String> names = new ArrayList<>();
		File[] dirs = this.savesDir.listFiles(File::isDirectory);
		if (dirs != null) {
			for (File dir : dirs) {
				if (new File(dir, "level.dat").isFile()) names.add(dir.getName());
			}
		}
		Collections.sort(names);
		return names;
	}

	@Override
	public LevelStorage getLevelStorage(String worldFolder) {
		return new LevelStorageFolder(new File(this.savesDir, worldFolder));
	}
}

// Stand-in for the host game's save format: the worlds under the saves folder.
package net.minecraft.core.world.save;

import java.util.List;

public interface ISaveFormat {
	LevelData getLevelData(String worldFolder);

	List<String> getWorldFolderNames();

	LevelStorage getLevelStorage(String worldFolder);
}

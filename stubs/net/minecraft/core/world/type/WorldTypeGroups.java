// Stand-in for the host game's world type groups: one world type per dimension, chosen together on world creation.
package net.minecraft.core.world.type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.world.Dimension;

public class WorldTypeGroups {
	public static class Group {
		private final String key;
		private final Map<Dimension, WorldType> types = new HashMap<>();

		public Group(String key, WorldType overworld, WorldType nether) {
			this.key = key;
			this.types.put(Dimension.OVERWORLD, overworld);
			this.types.put(Dimension.NETHER, nether);
			this.types.put(Dimension.DRIFT, WorldTypes.DRIFT_DEFAULT);
		}

		public WorldType get(Dimension dimension) {
			WorldType type = this.types.get(dimension);
			return type != null ? type : dimension.getDefaultWorldType();
		}

		public String getKey() {
			return this.key;
		}
	}

	public static final List<Group> GROUPS = new ArrayList<>();

	public static final Group DEFAULT = register(new Group("default", WorldTypes.OVERWORLD_DEFAULT, WorldTypes.NETHER_DEFAULT));
	public static final Group FLOATING = register(new Group("floating", WorldTypes.OVERWORLD_FLOATING, WorldTypes.NETHER_DEFAULT));
	public static final Group EXTENDED = register(new Group("extended", WorldTypes.OVERWORLD_EXTENDED, WorldTypes.NETHER_DEFAULT));
	public static final Group WINTER = register(new Group("winter", WorldTypes.OVERWORLD_WINTER, WorldTypes.NETHER_DEFAULT));
	public static final Group HELL = register(new Group("hell", WorldTypes.OVERWORLD_HELL, WorldTypes.NETHER_DEFAULT));
	public static final Group FLAT = register(new Group("flat", WorldTypes.FLAT, WorldTypes.NETHER_DEFAULT));

	private static Group register(Group group) {
		GROUPS.add(group);
		return group;
	}

	public static Group getByKey(String key) {
		for (Group g : GROUPS) {
			if (g.getKey().equals(key)) return g;
		}
		return DEFAULT;
	}
}

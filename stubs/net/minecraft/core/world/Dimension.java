// Stand-in for the host game's dimensions: an id, a language key and the default world type.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

public class Dimension {
	public static final List<Dimension> dimensionList = new ArrayList<>();

	public static final Dimension OVERWORLD = new Dimension(0, "overworld");
	public static final Dimension NETHER = new Dimension(1, "nether");
	public static final Dimension DRIFT = new Dimension(2, "drift");

	public final int id;
	public final String languageKey;

	public Dimension(int id, String languageKey) {
		this.id = id;
		this.languageKey = languageKey;
		dimensionList.add(this);
	}

	public WorldType getDefaultWorldType() {
		if (this == NETHER) return WorldTypes.NETHER_DEFAULT;
		if (this == DRIFT) return WorldTypes.DRIFT_DEFAULT;
		return WorldTypes.OVERWORLD_DEFAULT;
	}

	public static Dimension getById(int id) {
		for (Dimension d : dimensionList) {
			if (d.id == id) return d;
		}
		return OVERWORLD;
	}
}

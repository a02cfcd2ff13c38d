// Stand-in for the host game's painting kinds: a small plain set with size, title, artist and texture.
package net.minecraft.core.enums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtType {
	private static final List<ArtType> ALL = new ArrayList<>();
	public static final List<ArtType> values = Collections.unmodifiableList(ALL);

	public static final ArtType Kebab = new ArtType("kebab", "Kebab", "Unknown", 16, 16);
	public static final ArtType Plain = new ArtType("plain", "Plain", "Unknown", 16, 16);
	public static final ArtType Wide = new ArtType("wide", "Wide", "Unknown", 32, 16);
	public static final ArtType Tall = new ArtType("tall", "Tall", "Unknown", 16, 32);

	public final String key;
	public final String title;
	public final String artist;
	public final int sizeX;
	public final int sizeY;
	public final String texture;
	public final int id;

	private ArtType(String key, String title, String artist, int sizeX, int sizeY) {
		this.key = key;
		this.title = title;
		this.artist = artist;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.texture = "minecraft:art/" + key;
		this.id = ALL.size();
		ALL.add(this);
	}

	public static ArtType getNext(ArtType art) {
		int i = ALL.indexOf(art);
		return ALL.get((i + 1) % ALL.size());
	}

	public static ArtType getPrevious(ArtType art) {
		int i = ALL.indexOf(art);
		return ALL.get((i - 1 + ALL.size()) % ALL.size());
	}

	@Override
	public String toString() {
		return this.key;
	}
}

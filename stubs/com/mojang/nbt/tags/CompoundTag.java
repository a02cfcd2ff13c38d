// Stand-in for the NBT library's CompoundTag: named values kept in a map.
package com.mojang.nbt.tags;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> value = new LinkedHashMap<>();

	/**
	 * The tag's named values, live: changes to the map change the tag.
	 */
	public Map<String, Object> getValue() {
		return value;
	}

	public boolean containsKey(String key) {
		return value.containsKey(key);
	}
}

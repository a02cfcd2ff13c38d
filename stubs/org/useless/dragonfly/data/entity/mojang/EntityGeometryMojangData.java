// Stand-in for the model-format library's entity geometry file: the JSON of entity models read from the packs.
package org.useless.dragonfly.data.entity.mojang;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePackList;

public class EntityGeometryMojangData {
	/**
	 * Geometry read so far, dropped when the packs change.
	 */
	public static class Cache {
		private static final Map<String, EntityGeometryMojangData> CACHE = new HashMap<>();
		private static TexturePackList packs;

		public static void reload(TexturePackList texturePackList) {
			packs = texturePackList;
			CACHE.clear();
		}
	}
}

// Stand-in for the model-format library's block model file: the JSON of one block model read from the packs.
package org.useless.dragonfly.data.block.mojang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePackList;

public class BlockModelMojangData {
	public final String id;
	public final JsonObject json;

	public BlockModelMojangData(String id, JsonObject json) {
		this.id = id;
		this.json = json;
	}

	/**
	 * Models read so far, by id.
	 */
	public static class Cache {
		private static final Map<String, BlockModelMojangData> CACHE = new HashMap<>();

		/**
		 * Reads "namespace:path" from /assets/namespace/models/path.json in the highest priority
		 * pack; null when no pack has it.
		 */
		public static BlockModelMojangData loadModelData(TexturePackList packs, String id) {
			BlockModelMojangData cached = CACHE.get(id);
			if (cached != null) {
				return cached;
			}
			int colon = id.indexOf(':');
			String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
			String path = colon < 0 ? id : id.substring(colon + 1);
			InputStream stream = packs.getResourceAsStream("/assets/" + namespace + "/models/" + path + ".json");
			if (stream == null) {
				return null;
			}
			try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
				JsonElement element = JsonParser.parseReader(reader);
				if (!element.isJsonObject()) {
					return null;
				}
				BlockModelMojangData data = new BlockModelMojangData(id, element.getAsJsonObject());
				CACHE.put(id, data);
				return data;
			} catch (IOException | RuntimeException e) {
				return null;
			}
		}

		public static void resetCache() {
			CACHE.clear();
		}
	}
}

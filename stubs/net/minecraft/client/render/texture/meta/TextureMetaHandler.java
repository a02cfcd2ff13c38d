// Stand-in for the host game's .mcmeta reader: holds the JSON sections of one texture's metadata file.
package net.minecraft.client.render.texture.meta;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TextureMetaHandler {
	private static final Gson GSON = new Gson();

	private JsonObject root = new JsonObject();
	private final Map<String, Object> parsed = new HashMap<>();

	public void reset() {
		this.root = new JsonObject();
		this.parsed.clear();
	}

	public void loadFromStream(InputStream stream) {
		JsonElement element = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
		this.parsed.clear();
		this.root = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
	}

	public boolean has(String key) {
		return this.root.has(key);
	}

	/**
	 * The section under key read as the given class, or null when there is none.
	 */
	public <T> T get(String key, Class<T> clazz) {
		if (!this.root.has(key)) {
			return null;
		}
		Object cached = this.parsed.get(key);
		if (clazz.isInstance(cached)) {
			return clazz.cast(cached);
		}
		JsonElement element = this.root.get(key);
		T value;
		if (clazz == AnimationProperties.class && element.isJsonObject()) {
			value = clazz.cast(AnimationProperties.fromJson(element.getAsJsonObject()));
		} else {
			value = GSON.fromJson(element, clazz);
		}
		this.parsed.put(key, value);
		return value;
	}

	public <T> T getOrDefault(String key, T defaultValue, Class<T> clazz) {
		T value = this.get(key, clazz);
		return value == null ? defaultValue : value;
	}
}

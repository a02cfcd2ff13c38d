// Stand-in for the host game's registry: values kept under string keys, in registration order.
package net.minecraft.core.data.registry;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> implements Iterable<T> {
	private final Map<String, T> entries = new LinkedHashMap<>();
	private final Map<T, String> keys = new IdentityHashMap<>();

	public void register(String key, T value) {
		T old = this.entries.put(key, value);
		if (old != null) this.keys.remove(old);
		this.keys.put(value, key);
	}

	public T getItem(String key) {
		return this.entries.get(key);
	}

	public String getKey(T value) {
		return this.keys.get(value);
	}

	public int size() {
		return this.entries.size();
	}

	public Map<String, T> asMap() {
		return Collections.unmodifiableMap(this.entries);
	}

	@Override
	public Iterator<T> iterator() {
		return Collections.unmodifiableCollection(this.entries.values()).iterator();
	}
}

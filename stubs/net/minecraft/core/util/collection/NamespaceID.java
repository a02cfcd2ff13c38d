// Stand-in for the host game's namespaced identifier "namespace:value".
package net.minecraft.core.util.collection;

import net.minecraft.core.util.HardIllegalArgumentException;

import java.util.Objects;

public class NamespaceID implements Comparable<NamespaceID> {
	public static final String DEFAULT_NAMESPACE = "minecraft";

	private final String namespace;
	private final String value;

	public NamespaceID(String namespace, String value) {
		this.namespace = namespace;
		this.value = value;
	}

	public static NamespaceID getTemp(String key) throws HardIllegalArgumentException {
		if (key == null || key.isEmpty()) throw new HardIllegalArgumentException("Empty namespace id!");
		int colon = key.indexOf(':');
		if (colon < 0) return new NamespaceID(DEFAULT_NAMESPACE, key);
		if (colon == 0 || colon == key.length() - 1 || key.indexOf(':', colon + 1) >= 0) {
			throw new HardIllegalArgumentException("Malformed namespace id '" + key + "'!");
		}
		return new NamespaceID(key.substring(0, colon), key.substring(colon + 1));
	}

	public static NamespaceID getTemp(String namespace, String value) {
		return new NamespaceID(namespace, value);
	}

	public NamespaceID makePermanent() {
		return this;
	}

	public String namespace() {
		return this.namespace;
	}

	public String value() {
		return this.value;
	}

	@Override
	public int compareTo(NamespaceID o) {
		int c = this.namespace.compareTo(o.namespace);
		return c != 0 ? c : this.value.compareTo(o.value);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof NamespaceID)) return false;
		NamespaceID other = (NamespaceID) o;
		return this.namespace.equals(other.namespace) && this.value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.namespace, this.value);
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.value;
	}
}

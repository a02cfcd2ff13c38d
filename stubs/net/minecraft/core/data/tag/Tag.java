// Stand-in for the host game's tags: a named set of members.
package net.minecraft.core.data.tag;

import java.util.HashSet;
import java.util.Set;

public class Tag<T> {
	private final String name;
	private final Set<T> members = new HashSet<>();

	private Tag(String name) {
		this.name = name;
	}

	public static <T> Tag<T> of(String name) {
		return new Tag<>(name);
	}

	public Tag<T> tag(T member) {
		this.members.add(member);
		return this;
	}

	public boolean appliesTo(T member) {
		return this.members.contains(member);
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return "#" + this.name;
	}
}

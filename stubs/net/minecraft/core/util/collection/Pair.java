// Stand-in for the host game's immutable pair of two values.
package net.minecraft.core.util.collection;

import java.util.Objects;

public class Pair<T, U> {
	private final T left;
	private final U right;

	public Pair(T left, U right) {
		this.left = left;
		this.right = right;
	}

	public static <T, U> Pair<T, U> of(T left, U right) {
		return new Pair<>(left, right);
	}

	public T getLeft() {
		return this.left;
	}

	public U getRight() {
		return this.right;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Pair)) return false;
		Pair<?, ?> other = (Pair<?, ?>) o;
		return Objects.equals(this.left, other.left) && Objects.equals(this.right, other.right);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.left, this.right);
	}

	@Override
	public String toString() {
		return "(" + this.left + ", " + this.right + ")";
	}
}

// Stand-in for the host game's listener: called with the object that changed.
package net.minecraft.core.util.helper;

@FunctionalInterface
public interface Listener<T> {
	void listen(T t);
}

// Stand-in for the host game's view of the running client that core code calls back into.
package net.minecraft.core;

@FunctionalInterface
public interface MinecraftAccessor {
	void copyToClipboard(String text);

	default boolean isFullbrightEnabled() {
		return false;
	}
}

// Stand-in for the host game's error that stops a running load.
package net.minecraft.core;

public class MinecraftError extends RuntimeException {
	public MinecraftError() {
		super();
	}
}

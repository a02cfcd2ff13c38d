// Stand-in for the host game's ProgressListener.
package net.minecraft.core.world;

public interface ProgressListener {}

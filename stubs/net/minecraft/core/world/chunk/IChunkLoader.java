// Stand-in for the host game's IChunkLoader.
package net.minecraft.core.world.chunk;

public class IChunkLoader {}

// Stand-in for the host game's IChunkProvider.
package net.minecraft.core.world.chunk.provider;

public interface IChunkProvider {}

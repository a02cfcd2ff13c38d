// Stand-in for the host game's ChunkCoordinate.
package net.minecraft.core.world.chunk;

public class ChunkCoordinate {}

// Stand-in for the host game's ChunkGenerator.
package net.minecraft.core.world.generate.chunk;

public class ChunkGenerator {}

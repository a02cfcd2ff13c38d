// Stand-in for the host game's ChunkGeneratorPerlin.
package net.minecraft.core.world.generate.chunk.perlin;

public class ChunkGeneratorPerlin {}

// Stand-in for the host game's ChunkGeneratorOverworldB173.
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

public class ChunkGeneratorOverworldB173 {}

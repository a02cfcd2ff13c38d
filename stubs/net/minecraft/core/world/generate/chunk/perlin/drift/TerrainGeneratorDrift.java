// Stand-in for the host game's TerrainGeneratorDrift.
package net.minecraft.core.world.generate.chunk.perlin.drift;

public class TerrainGeneratorDrift {}

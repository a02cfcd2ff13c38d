// Stand-in for the host game's TerrainGeneratorOverworld.
package net.minecraft.core.world.generate.chunk.perlin.overworld;

public class TerrainGeneratorOverworld {}

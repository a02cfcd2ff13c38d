// Stand-in for the host game's DensityGeneratorOverworldB173.
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

public class DensityGeneratorOverworldB173 {}

// Stand-in for the host game's SurfaceGeneratorOverworld.
package net.minecraft.core.world.generate.chunk.perlin.overworld;

public class SurfaceGeneratorOverworld {}

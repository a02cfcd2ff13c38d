// Stand-in for the host game's ChunkDecoratorOverworld.
package net.minecraft.core.world.generate.chunk.perlin.overworld;

public class ChunkDecoratorOverworld {}

/*
 * Assembles a Perlin chunk generator for floating terrain from the overworld decorator, the drift
 * terrain generator, the overworld surface generator and one caves large feature.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.floating;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.CavesLargeFeature;
import net.minecraft.core.world.generate.LargeFeature;
import net.minecraft.core.world.generate.chunk.perlin.ChunkGeneratorPerlin;
import net.minecraft.core.world.generate.chunk.perlin.drift.TerrainGeneratorDrift;
import net.minecraft.core.world.generate.chunk.perlin.overworld.ChunkDecoratorOverworld;
import net.minecraft.core.world.generate.chunk.perlin.overworld.SurfaceGeneratorOverworld;

public class ChunkGeneratorOverworldFloating extends ChunkGeneratorPerlin {
    public ChunkGeneratorOverworldFloating(World world) {
        // Each component is created here for the given world, so no component instance is shared
        // with another chunk generator.
        super(world,
                new ChunkDecoratorOverworld(world),
                new TerrainGeneratorDrift(world),
                new SurfaceGeneratorOverworld(world),
                new LargeFeature[]{new CavesLargeFeature()});
    }
}

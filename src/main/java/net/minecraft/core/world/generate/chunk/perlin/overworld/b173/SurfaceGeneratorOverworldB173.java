/*
 * Sets up the overworld surface generator with three Beta-style Perlin noise sources, all seeded
 * from the world's random seed.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.perlin.overworld.SurfaceGeneratorOverworld;
import net.minecraft.core.world.noise.BetaPerlinNoise;

public class SurfaceGeneratorOverworldB173 extends SurfaceGeneratorOverworld {
    public SurfaceGeneratorOverworldB173(World world) {
        // The three sources have four, four and eight octaves, and each gets its own third
        // argument; the trailing false goes to the parent unchanged.
        super(world, new BetaPerlinNoise(world.getRandomSeed(), 4, 40), new BetaPerlinNoise(world.getRandomSeed(), 4, 44), new BetaPerlinNoise(world.getRandomSeed(), 8, 32), false);
    }
}

// Stand-in for the host game's B173 generator: the B173 terrain and surface with caves and the overworld decorator.
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.CavesLargeFeature;
import net.minecraft.core.world.generate.LargeFeature;
import net.minecraft.core.world.generate.chunk.perlin.ChunkGeneratorPerlin;
import net.minecraft.core.world.generate.chunk.perlin.overworld.ChunkDecoratorOverworld;

public class ChunkGeneratorOverworldB173 extends ChunkGeneratorPerlin {
	public ChunkGeneratorOverworldB173(World world) {
		super(world,
			new ChunkDecoratorOverworld(world),
			new TerrainGeneratorOverworldB173(world),
			new SurfaceGeneratorOverworldB173(world),
			new LargeFeature[]{new CavesLargeFeature()});
	}
}

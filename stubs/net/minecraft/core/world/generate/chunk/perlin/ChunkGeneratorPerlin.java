// Stand-in for the host game's noise generator chain: terrain, surface, large features, then decoration.
package net.minecraft.core.world.generate.chunk.perlin;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.LargeFeature;
import net.minecraft.core.world.generate.chunk.ChunkDecorator;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.SurfaceGenerator;
import net.minecraft.core.world.generate.chunk.TerrainGenerator;

public class ChunkGeneratorPerlin extends ChunkGenerator {
	protected final ChunkDecorator decorator;
	protected final TerrainGenerator terrainGenerator;
	protected final SurfaceGenerator surfaceGenerator;
	protected final LargeFeature[] largeFeatures;

	public ChunkGeneratorPerlin(World world, ChunkDecorator decorator, TerrainGenerator terrainGenerator, SurfaceGenerator surfaceGenerator, LargeFeature[] largeFeatures) {
		super(world);
		this.decorator = decorator;
		this.terrainGenerator = terrainGenerator;
		this.surfaceGenerator = surfaceGenerator;
		this.largeFeatures = largeFeatures;
	}

	@Override
	protected void fill(Chunk chunk) {
		this.terrainGenerator.generateTerrain(chunk);
		this.surfaceGenerator.generateSurface(chunk);
		for (LargeFeature feature : this.largeFeatures) {
			feature.apply(this.world, chunk);
		}
	}

	@Override
	public void decorate(Chunk chunk) {
		this.decorator.decorate(chunk);
	}
}

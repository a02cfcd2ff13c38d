// Stand-in for the host game's flat, empty, debug and nether types: fixed layers under one biome source.
package net.minecraft.core.world.type;

import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.biome.provider.BiomeProviderB173;
import net.minecraft.core.world.biome.provider.BiomeProviderNether;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.ChunkGeneratorFlat;

public class WorldTypeFlat extends WorldType {
	private final int[] layers;
	private final boolean nether;

	public WorldTypeFlat(Properties properties, boolean nether, int... layers) {
		super(properties);
		this.layers = layers;
		this.nether = nether;
	}

	@Override
	public BiomeProvider createBiomeProvider(World world) {
		return this.nether ? new BiomeProviderNether(world.getRandomSeed()) : new BiomeProviderB173(world.getRandomSeed());
	}

	@Override
	public ChunkGenerator createChunkGenerator(World world) {
		return new ChunkGeneratorFlat(world, this.layers);
	}
}

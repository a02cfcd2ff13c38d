// Stand-in for the host game's overworld type family: B173 climate and generation unless a subclass says otherwise.
package net.minecraft.core.world.type.overworld;

import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.biome.provider.BiomeProviderB173;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.perlin.overworld.b173.ChunkGeneratorOverworldB173;
import net.minecraft.core.world.type.WorldType;

public class WorldTypeOverworld extends WorldType {
	public WorldTypeOverworld(WorldType.Properties properties) {
		super(properties);
	}

	@Override
	public BiomeProvider createBiomeProvider(World world) {
		return new BiomeProviderB173(world.getRandomSeed());
	}

	@Override
	public ChunkGenerator createChunkGenerator(World world) {
		return new ChunkGeneratorOverworldB173(world);
	}
}

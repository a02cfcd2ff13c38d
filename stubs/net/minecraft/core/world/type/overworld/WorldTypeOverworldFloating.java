// Stand-in for the host game's floating overworld type.
package net.minecraft.core.world.type.overworld;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.generate.chunk.perlin.overworld.floating.ChunkGeneratorOverworldFloating;
import net.minecraft.core.world.type.WorldType;

public class WorldTypeOverworldFloating extends WorldTypeOverworld {
	public WorldTypeOverworldFloating(WorldType.Properties properties) {
		super(properties);
	}

	@Override
	public ChunkGenerator createChunkGenerator(World world) {
		return new ChunkGeneratorOverworldFloating(world);
	}
}

/*
 * Supplies the parent overworld terrain generator with a density generator built for the same
 * world; all terrain logic stays in the parent.
 */
package net.minecraft.core.world.generate.chunk.perlin.overworld.b173;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.perlin.overworld.TerrainGeneratorOverworld;

public class TerrainGeneratorOverworldB173 extends TerrainGeneratorOverworld
{
	
	public TerrainGeneratorOverworldB173(World world) {
		super(world, new DensityGeneratorOverworldB173(world));
	}
	
	
}

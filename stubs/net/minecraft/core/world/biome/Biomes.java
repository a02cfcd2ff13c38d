// Stand-in for the host game's biome list: a small plain set chosen by temperature and humidity.
package net.minecraft.core.world.biome;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.world.weather.Weathers;

public class Biomes {
	public static final Biome OVERWORLD_PLAINS = register("minecraft:overworld.plains", new Biome("biome.plains", Blocks.GRASS.id(), Blocks.DIRT.id()));
	public static final Biome OVERWORLD_FOREST = register("minecraft:overworld.forest", new Biome("biome.forest", Blocks.GRASS.id(), Blocks.DIRT.id()));
	public static final Biome OVERWORLD_DESERT = register("minecraft:overworld.desert", new Biome("biome.desert", Blocks.SAND.id(), Blocks.SAND.id(), Weathers.OVERWORLD_RAIN, Weathers.OVERWORLD_STORM, Weathers.OVERWORLD_SNOW, Weathers.OVERWORLD_WINTER_SNOW));
	public static final Biome OVERWORLD_TUNDRA = register("minecraft:overworld.tundra", new Biome("biome.tundra", Blocks.GRASS.id(), Blocks.DIRT.id(), Weathers.OVERWORLD_RAIN));
	public static final Biome OVERWORLD_SWAMP = register("minecraft:overworld.swamp", new Biome("biome.swamp", Blocks.GRASS.id(), Blocks.DIRT.id()));
	public static final Biome NETHER_NETHER = register("minecraft:nether.nether", new Biome("biome.nether", Blocks.NETHERRACK.id(), Blocks.NETHERRACK.id(), Weathers.OVERWORLD_RAIN, Weathers.OVERWORLD_STORM, Weathers.OVERWORLD_SNOW, Weathers.OVERWORLD_WINTER_SNOW, Weathers.OVERWORLD_FOG));

	private static Biome register(String key, Biome biome) {
		Registries.BIOMES.register(key, biome);
		return biome;
	}

	public static Biome fromClimate(double temperature, double humidity) {
		if (temperature < 0.2) return OVERWORLD_TUNDRA;
		if (humidity < 0.25 && temperature > 0.8) return OVERWORLD_DESERT;
		if (humidity > 0.75) return OVERWORLD_SWAMP;
		if (humidity > 0.45) return OVERWORLD_FOREST;
		return OVERWORLD_PLAINS;
	}
}

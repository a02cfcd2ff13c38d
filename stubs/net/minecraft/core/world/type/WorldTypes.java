// Stand-in for the host game's world type list, registered by key.
package net.minecraft.core.world.type;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.overworld.WorldTypeOverworld;
import net.minecraft.core.world.type.overworld.WorldTypeOverworldB173;
import net.minecraft.core.world.type.overworld.WorldTypeOverworldFloating;
import net.minecraft.core.world.weather.Weathers;
import net.minecraft.core.world.wind.WindProvider;

public class WorldTypes {
	public static final WorldType OVERWORLD_DEFAULT = register("minecraft:overworld.default", new WorldTypeOverworldB173(overworld("worldType.overworld.default")));
	public static final WorldType OVERWORLD_EXTENDED = register("minecraft:overworld.extended", new WorldTypeOverworldB173(overworld("worldType.overworld.extended").heightRange(0, 511)));
	public static final WorldType OVERWORLD_FLOATING = register("minecraft:overworld.floating", new WorldTypeOverworldFloating(overworld("worldType.overworld.floating")));
	public static final WorldType OVERWORLD_AMPLIFIED = register("minecraft:overworld.amplified", new WorldTypeOverworldB173(overworld("worldType.overworld.amplified")));
	public static final WorldType OVERWORLD_RETRO = register("minecraft:overworld.retro", new WorldTypeOverworldB173(WorldType.Properties.of("worldType.overworld.retro").defaultWeather(Weathers.OVERWORLD_CLEAR).weathers(Weathers.OVERWORLD_RAIN)));
	public static final WorldType OVERWORLD_ISLANDS = register("minecraft:overworld.islands", new WorldTypeOverworldB173(overworld("worldType.overworld.islands")));
	public static final WorldType OVERWORLD_WINTER = register("minecraft:overworld.winter", new WorldTypeOverworldB173(WorldType.Properties.of("worldType.overworld.winter").defaultWeather(Weathers.OVERWORLD_CLEAR).weathers(Weathers.OVERWORLD_WINTER_SNOW).seasons(Seasons.OVERWORLD_WINTER)));
	public static final WorldType OVERWORLD_WOODS = register("minecraft:overworld.woods", new WorldTypeOverworldB173(overworld("worldType.overworld.woods")));
	public static final WorldType OVERWORLD_PARADISE = register("minecraft:overworld.paradise", new WorldTypeOverworldB173(WorldType.Properties.of("worldType.overworld.paradise").defaultWeather(Weathers.OVERWORLD_CLEAR).seasons(Seasons.OVERWORLD_SUMMER)));
	public static final WorldType OVERWORLD_INLAND = register("minecraft:overworld.inland", new WorldTypeOverworldB173(overworld("worldType.overworld.inland")));
	public static final WorldType OVERWORLD_CLASSIC = register("minecraft:overworld.classic", new WorldTypeOverworldB173(WorldType.Properties.of("worldType.overworld.classic").heightRange(0, 127).defaultWeather(Weathers.OVERWORLD_CLEAR)));
	public static final WorldType OVERWORLD_INDEV = register("minecraft:overworld.indev", new WorldTypeOverworldB173(WorldType.Properties.of("worldType.overworld.indev").heightRange(0, 127).defaultWeather(Weathers.OVERWORLD_CLEAR)));
	public static final WorldType OVERWORLD_SKYBLOCK = register("minecraft:overworld.skyblock", new WorldTypeOverworld(overworld("worldType.overworld.skyblock")));
	public static final WorldType OVERWORLD_HELL = register("minecraft:overworld.hell", new WorldTypeOverworldB173(WorldType.Properties.of("worldType.overworld.hell").defaultWeather(Weathers.OVERWORLD_CLEAR).weathers(Weathers.OVERWORLD_RAIN_BLOOD).minBrightness(0.1F)));
	public static final WorldType FLAT = register("minecraft:flat", new WorldTypeFlat(WorldType.Properties.of("worldType.flat").defaultWeather(Weathers.OVERWORLD_CLEAR), false, layers(Blocks.BEDROCK.id(), 1, Blocks.DIRT.id(), 3, Blocks.GRASS.id(), 1)));
	public static final WorldType EMPTY = register("minecraft:empty", new WorldTypeFlat(WorldType.Properties.of("worldType.empty").defaultWeather(Weathers.OVERWORLD_CLEAR), false));
	public static final WorldType DEBUG = register("minecraft:debug", new WorldTypeFlat(WorldType.Properties.of("worldType.debug").defaultWeather(Weathers.OVERWORLD_CLEAR), false, layers(Blocks.STONE.id(), 1)));
	public static final WorldType NETHER_DEFAULT = register("minecraft:nether.default", new WorldTypeFlat(WorldType.Properties.of("worldType.nether.default").heightRange(0, 127).minBrightness(0.1F), true, layers(Blocks.BEDROCK.id(), 1, Blocks.NETHERRACK.id(), 31)));
	public static final WorldType NETHER_SKYBLOCK = register("minecraft:nether.skyblock", new WorldTypeFlat(WorldType.Properties.of("worldType.nether.skyblock").heightRange(0, 127).minBrightness(0.1F), true));
	public static final WorldType DRIFT_DEFAULT = register("minecraft:drift.default", new WorldTypeOverworldFloating(WorldType.Properties.of("worldType.drift.default").defaultWeather(Weathers.OVERWORLD_CLEAR).weathers(Weathers.OVERWORLD_FOG).wind(new WindProvider())));

	private static WorldType.Properties overworld(String key) {
		return WorldType.Properties.of(key)
			.defaultWeather(Weathers.OVERWORLD_CLEAR)
			.weathers(Weathers.OVERWORLD_RAIN, Weathers.OVERWORLD_STORM, Weathers.OVERWORLD_SNOW, Weathers.OVERWORLD_FOG)
			.seasons(Seasons.OVERWORLD_SPRING, Seasons.OVERWORLD_SUMMER, Seasons.OVERWORLD_FALL, Seasons.OVERWORLD_WINTER)
			.wind(new WindProvider());
	}

	private static int[] layers(int... idAndCount) {
		int total = 0;
		for (int i = 1; i < idAndCount.length; i += 2) total += idAndCount[i];
		int[] out = new int[total];
		int y = 0;
		for (int i = 0; i + 1 < idAndCount.length; i += 2)
			for (int n = 0; n < idAndCount[i + 1]; n++) out[y++] = idAndCount[i];
		return out;
	}

	private static WorldType register(String key, WorldType type) {
		Registries.WORLD_TYPES.register(key, type);
		return type;
	}
}

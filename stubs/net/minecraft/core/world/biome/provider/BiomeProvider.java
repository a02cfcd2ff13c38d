// Stand-in for the host game's BiomeProvider.
package net.minecraft.core.world.biome.provider;

public class BiomeProvider {}

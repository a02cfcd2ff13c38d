// Stand-in for the host game's BiomeProviderB173.
package net.minecraft.core.world.biome.provider;

public class BiomeProviderB173 {}

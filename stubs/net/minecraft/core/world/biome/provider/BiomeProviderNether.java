// Stand-in for the host game's BiomeProviderNether.
package net.minecraft.core.world.biome.provider;

public class BiomeProviderNether {}

// Stand-in for the host game's Biome.
package net.minecraft.core.world.biome;

public class Biome {}

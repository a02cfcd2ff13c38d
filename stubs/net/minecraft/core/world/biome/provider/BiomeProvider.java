// Stand-in for the host game's biome source: climate and biome per column.
package net.minecraft.core.world.biome.provider;

import net.minecraft.core.world.biome.Biome;

public abstract class BiomeProvider {
	public abstract double getTemperature(double x, double z);

	public abstract double getHumidity(double x, double z);

	public abstract Biome getBiome(int x, int y, int z);
}

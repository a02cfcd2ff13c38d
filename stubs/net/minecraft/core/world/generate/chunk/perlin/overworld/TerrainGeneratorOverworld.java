// Stand-in for the host game's overworld terrain: density sampled on a coarse grid, interpolated, water below sea level.
package net.minecraft.core.world.generate.chunk.perlin.overworld;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.TerrainGenerator;
import net.minecraft.core.world.generate.chunk.perlin.DensityGenerator;

public class TerrainGeneratorOverworld implements TerrainGenerator {
	protected final World world;
	protected final DensityGenerator densityGenerator;

	public TerrainGeneratorOverworld(World world, DensityGenerator densityGenerator) {
		this.world = world;
		this.densityGenerator = densityGenerator;
	}

	protected int getSeaLevel(Chunk chunk) {
		return chunk.getHeight() / 2 - 1;
	}

	@Override
	public void generateTerrain(Chunk chunk) {
		int height = chunk.getHeight();
		int cellsY = height / 8;
		double[][][] grid = new double[5][cellsY + 1][5];
		for (int gx = 0; gx <= 4; gx++)
			for (int gz = 0; gz <= 4; gz++)
				for (int gy = 0; gy <= cellsY; gy++)
					grid[gx][gy][gz] = this.densityGenerator.getDensity(chunk.xPosition * 16 + gx * 4, gy * 8, chunk.zPosition * 16 + gz * 4, height);
		int seaLevel = this.getSeaLevel(chunk);
		int stone = Blocks.STONE.id();
		int water = Blocks.FLUID_WATER_STILL.id();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 0; y < height; y++) {
					double fx = (x % 4) / 4.0, fz = (z % 4) / 4.0, fy = (y % 8) / 8.0;
					int gx = x / 4, gz = z / 4, gy = Math.min(y / 8, cellsY - 1);
					double d00 = lerp(fx, grid[gx][gy][gz], grid[gx + 1][gy][gz]);
					double d01 = lerp(fx, grid[gx][gy][gz + 1], grid[gx + 1][gy][gz + 1]);
					double d10 = lerp(fx, grid[gx][gy + 1][gz], grid[gx + 1][gy + 1][gz]);
					double d11 = lerp(fx, grid[gx][gy + 1][gz + 1], grid[gx + 1][gy + 1][gz + 1]);
					double density = lerp(fy, lerp(fz, d00, d01), lerp(fz, d10, d11));
					if (density > 0.0) {
						chunk.setBlockRaw(x, y, z, stone, 0);
					} else if (y < seaLevel && this.hasSea()) {
						chunk.setBlockRaw(x, y, z, water, 0);
					}
				}
			}
		}
	}

	protected boolean hasSea() {
		return true;
	}

	private static double lerp(double t, double a, double b) {
		return a + (b - a) * t;
	}
}

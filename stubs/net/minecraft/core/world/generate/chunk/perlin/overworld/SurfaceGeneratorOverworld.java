// Stand-in for the host game's overworld surface: biome top and filler blocks, sand and gravel near the sea, bedrock floor.
package net.minecraft.core.world.generate.chunk.perlin.overworld;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.SurfaceGenerator;
import net.minecraft.core.world.noise.BetaPerlinNoise;

public class SurfaceGeneratorOverworld implements SurfaceGenerator {
	protected final World world;
	protected final BetaPerlinNoise sandNoise;
	protected final BetaPerlinNoise gravelNoise;
	protected final BetaPerlinNoise depthNoise;
	protected final boolean plainGrass;

	public SurfaceGeneratorOverworld(World world) {
		this(world, new BetaPerlinNoise(world.getRandomSeed(), 4, 41), new BetaPerlinNoise(world.getRandomSeed(), 4, 45), new BetaPerlinNoise(world.getRandomSeed(), 8, 33), false);
	}

	public SurfaceGeneratorOverworld(World world, BetaPerlinNoise sandNoise, BetaPerlinNoise gravelNoise, BetaPerlinNoise depthNoise, boolean plainGrass) {
		this.world = world;
		this.sandNoise = sandNoise;
		this.gravelNoise = gravelNoise;
		this.depthNoise = depthNoise;
		this.plainGrass = plainGrass;
	}

	@Override
	public void generateSurface(Chunk chunk) {
		int height = chunk.getHeight();
		int seaLevel = height / 2 - 1;
		int stone = Blocks.STONE.id();
		int water = Blocks.FLUID_WATER_STILL.id();
		Random random = new Random(chunk.xPosition * 341873128712L + chunk.zPosition * 132897987541L + this.world.getRandomSeed());
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int wx = chunk.xPosition * 16 + x, wz = chunk.zPosition * 16 + z;
				boolean sand = this.sandNoise.getNormalized(wx / 64.0, 0.0, wz / 64.0) + random.nextDouble() * 0.05 > 0.25;
				boolean gravel = this.gravelNoise.getNormalized(wx / 64.0, 109.0, wz / 64.0) + random.nextDouble() * 0.05 > 0.3;
				int depth = (int) (this.depthNoise.getNormalized(wx / 32.0, 0.0, wz / 32.0) * 6.0 + 3.0 + random.nextDouble() * 0.25);
				Biome biome = this.world.getBlockBiome(wx, seaLevel, wz);
				int top = this.plainGrass || biome == null ? Blocks.GRASS.id() : biome.topBlock;
				int filler = this.plainGrass || biome == null ? Blocks.DIRT.id() : biome.fillerBlock;
				if (depth <= 0) {
					top = 0;
					filler = stone;
				} else if (sand) {
					top = filler = Blocks.SAND.id();
				} else if (gravel) {
					top = 0;
					filler = Blocks.GRAVEL.id();
				}
				int run = -1;
				for (int y = height - 1; y >= 0; y--) {
					int id = chunk.getBlockId(x, y, z);
					if (id == 0 || id == water) {
						run = -1;
						continue;
					}
					if (id != stone) continue;
					if (run == -1) {
						run = Math.max(depth, 0);
						if (y < seaLevel && top == Blocks.GRASS.id()) {
							chunk.setBlockRaw(x, y, z, filler, 0);
						} else if (y >= seaLevel - 1 || top != 0 || chunk.getBlockId(x, y + 1, z) != water) {
							chunk.setBlockRaw(x, y, z, top == 0 ? filler : top, 0);
						} else {
							chunk.setBlockRaw(x, y, z, filler, 0);
						}
					} else if (run > 0) {
						run--;
						chunk.setBlockRaw(x, y, z, filler, 0);
					}
				}
				if (chunk.getBlockId(x, 0, z) != 0) {
					chunk.setBlockRaw(x, 0, z, Blocks.BEDROCK.id(), 0);
				}
			}
		}
	}
}

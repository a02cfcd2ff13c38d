// Stand-in for the host game's caves: winding tunnels started from seeded chunks, carved where they cross a chunk.
package net.minecraft.core.world.generate;

import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;

public class CavesLargeFeature extends LargeFeature {
	@Override
	protected void doGeneration(World world, Random random, int startChunkX, int startChunkZ, Chunk chunk) {
		if (random.nextInt(8) != 0) return;
		int height = chunk.getHeight();
		double x = startChunkX * 16 + random.nextInt(16);
		double y = 8 + random.nextInt(Math.max(1, height / 2 - 8));
		double z = startChunkZ * 16 + random.nextInt(16);
		float yaw = random.nextFloat() * (float) Math.PI * 2.0F;
		float pitch = (random.nextFloat() - 0.5F) * 0.5F;
		int steps = 40 + random.nextInt(60);
		for (int i = 0; i < steps; i++) {
			double r = 1.5 + Math.sin(i * Math.PI / steps) * 2.0;
			x += Math.cos(yaw) * Math.cos(pitch);
			y += Math.sin(pitch);
			z += Math.sin(yaw) * Math.cos(pitch);
			yaw += (random.nextFloat() - 0.5F) * 0.4F;
			pitch = pitch * 0.8F + (random.nextFloat() - 0.5F) * 0.3F;
			this.carve(chunk, x, y, z, r);
		}
	}

	private void carve(Chunk chunk, double cx, double cy, double cz, double r) {
		int baseX = chunk.xPosition * 16;
		int baseZ = chunk.zPosition * 16;
		if (cx + r < baseX || cx - r >= baseX + 16 || cz + r < baseZ || cz - r >= baseZ + 16) return;
		int x0 = Math.max(0, (int) Math.floor(cx - r) - baseX), x1 = Math.min(15, (int) Math.ceil(cx + r) - baseX);
		int z0 = Math.max(0, (int) Math.floor(cz - r) - baseZ), z1 = Math.min(15, (int) Math.ceil(cz + r) - baseZ);
		int y0 = Math.max(1, (int) Math.floor(cy - r)), y1 = Math.min(chunk.getHeight() - 1, (int) Math.ceil(cy + r));
		int water = Blocks.FLUID_WATER_STILL.id();
		for (int x = x0; x <= x1; x++) {
			for (int z = z0; z <= z1; z++) {
				for (int y = y0; y <= y1; y++) {
					double dx = baseX + x + 0.5 - cx, dy = y + 0.5 - cy, dz = baseZ + z + 0.5 - cz;
					if (dx * dx + dy * dy + dz * dz >= r * r) continue;
					int id = chunk.getBlockId(x, y, z);
					if (id == water || chunk.getBlockId(x, y + 1, z) == water) continue;
					chunk.setBlockRaw(x, y, z, 0, 0);
				}
			}
		}
	}
}

// Stand-in for the host game's lighting engine: block light spread from emitting blocks through a queue of scheduled boxes, kept in memory; sky light comes from the height map.
package net.minecraft.core.world.lighting;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.world.World;

public class LightingEngineQueued implements LightingEngine {
	private final World world;
	private final Map<Long, Integer> blockLight = new HashMap<>();
	private final ArrayDeque<int[]> queue = new ArrayDeque<>();
	private boolean updating = false;

	public LightingEngineQueued(World world) {
		this.world = world;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFF);
	}

	public int getBlockLight(int x, int y, int z) {
		return this.blockLight.getOrDefault(key(x, y, z), 0);
	}

	@Override
	public boolean updatingLighting() {
		return this.updating;
	}

	/**
	 * Recomputes the block light of every position in the box from x, y, z to xc, yc, zc; a changed
	 * position schedules its neighbours in turn, up to MAX_LIGHTING_UPDATES positions.
	 */
	@Override
	public void scheduleLightingUpdate(LightLayer lightType, int x, int y, int z, int xc, int yc, int zc) {
		if (lightType != LightLayer.Block || this.queue.size() >= MAX_LIGHTING_UPDATES) return;
		this.queue.add(new int[]{x, y, z, xc, yc, zc});
		if (this.updating) return;
		this.updating = true;
		int count = 0;
		int[] box;
		while ((box = this.queue.poll()) != null && count < MAX_LIGHTING_UPDATES) {
			for (int bx = box[0]; bx <= box[3]; bx++)
				for (int by = box[1]; by <= box[4]; by++)
					for (int bz = box[2]; bz <= box[5]; bz++, count++)
						this.update(bx, by, bz);
		}
		this.queue.clear();
		this.updating = false;
	}

	private void update(int x, int y, int z) {
		if (y < 0 || y >= this.world.getHeightBlocks() || !this.world.isChunkLoaded(x >> 4, z >> 4)) return;
		Block<?> block = this.world.getBlock(x, y, z);
		int light = block == null ? 0 : block.emission;
		if (!this.world.isBlockOpaqueCube(x, y, z)) {
			light = Math.max(light, this.getBlockLight(x - 1, y, z) - 1);
			light = Math.max(light, this.getBlockLight(x + 1, y, z) - 1);
			light = Math.max(light, this.getBlockLight(x, y - 1, z) - 1);
			light = Math.max(light, this.getBlockLight(x, y + 1, z) - 1);
			light = Math.max(light, this.getBlockLight(x, y, z - 1) - 1);
			light = Math.max(light, this.getBlockLight(x, y, z + 1) - 1);
		}
		if (light == this.getBlockLight(x, y, z)) return;
		if (light == 0) this.blockLight.remove(key(x, y, z));
		else this.blockLight.put(key(x, y, z), light);
		this.world.markBlockDirty(x, y, z);
		this.queue.add(new int[]{x - 1, y - 1, z - 1, x + 1, y + 1, z + 1});
	}
}

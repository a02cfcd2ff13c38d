// Stand-in for the host game's region store: the render regions made so far, keyed by position.
package net.minecraft.client.render.terrain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionBuffer {
	private final Map<Long, RenderRegion> regions = new HashMap<>();

	public int size() {
		return this.regions.size();
	}

	public List<RenderRegion> getAllRegions() {
		return new ArrayList<>(this.regions.values());
	}

	/**
	 * The region holding the block column, made on first use.
	 */
	RenderRegion getOrCreate(int blockX, int blockZ) {
		int rx = Math.floorDiv(blockX, RenderRegion.SIZE);
		int rz = Math.floorDiv(blockZ, RenderRegion.SIZE);
		long key = ((long) rx << 32) ^ (rz & 0xFFFFFFFFL);
		return this.regions.computeIfAbsent(key, k -> new RenderRegion(rx * RenderRegion.SIZE, rz * RenderRegion.SIZE));
	}

	void clear() {
		this.regions.clear();
	}
}

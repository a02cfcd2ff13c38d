// Stand-in for the host game's terrain vertex store: counts the compiled sections that hold geometry.
package net.minecraft.client.render.terrain;

import java.util.HashSet;
import java.util.Set;

public class VertexBuffer {
	private final Set<ChunkRenderer> entries = new HashSet<>();

	public int entryCount() {
		return this.entries.size();
	}

	void update(ChunkRenderer renderer) {
		if (renderer.isEmpty()) {
			this.entries.remove(renderer);
		} else {
			this.entries.add(renderer);
		}
	}

	void clear() {
		this.entries.clear();
	}
}

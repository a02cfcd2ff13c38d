// Stand-in for the host game's render list: the chunk renderers of one region drawn in one layer.
package net.minecraft.client.render.terrain;

import java.util.ArrayList;
import java.util.List;

public class RenderList {
	final List<ChunkRenderer> entries = new ArrayList<>();

	public int size() {
		return this.entries.size();
	}

	public int visibleEntryCount() {
		int count = 0;
		for (ChunkRenderer renderer : this.entries) {
			if (renderer.visible && !renderer.isEmpty()) {
				count++;
			}
		}
		return count;
	}
}

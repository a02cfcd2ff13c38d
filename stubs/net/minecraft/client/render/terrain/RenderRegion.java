// Stand-in for the host game's render region: the chunk renderers of a square of chunk columns, kept per layer.
package net.minecraft.client.render.terrain;

public class RenderRegion {
	public static final int LAYERS = 2;
	/** Width of a region in blocks. */
	public static final int SIZE = 128;

	public final int x, z;
	public final RenderList[] renderLists = new RenderList[LAYERS];

	public RenderRegion(int x, int z) {
		this.x = x;
		this.z = z;
	}

	void add(int layer, ChunkRenderer renderer) {
		if (this.renderLists[layer] == null) {
			this.renderLists[layer] = new RenderList();
		}
		this.renderLists[layer].entries.add(renderer);
	}

	@Override
	public String toString() {
		return "[" + this.x + ", " + this.z + "]";
	}
}

// Stand-in for the host game's chunk coordinate pair, usable as a map key.
package net.minecraft.core.world.chunk;

public class ChunkCoordinate {
	public final int x;
	public final int z;

	public ChunkCoordinate(int x, int z) {
		this.x = x;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkCoordinate && ((ChunkCoordinate) o).x == this.x && ((ChunkCoordinate) o).z == this.z;
	}

	@Override
	public int hashCode() {
		return this.x * 31 + this.z;
	}

	@Override
	public String toString() {
		return "[" + this.x + ", " + this.z + "]";
	}
}

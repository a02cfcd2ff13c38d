// Stand-in for the host game's chunk: 16 x height x 16 block ids and metadata, plain arrays.
package net.minecraft.core.world.chunk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.world.World;

public class Chunk {
	public final World world;
	public final int xPosition;
	public final int zPosition;
	protected final int height;
	protected final short[] blocks;
	protected final byte[] metadata;
	protected final int[] heightMap = new int[256];
	public boolean isLoaded;
	public boolean isModified;
	public boolean isPopulated;

	public Chunk(World world, int xPosition, int zPosition) {
		this.world = world;
		this.xPosition = xPosition;
		this.zPosition = zPosition;
		this.height = world == null ? 256 : world.getHeightBlocks();
		this.blocks = new short[16 * 16 * this.height];
		this.metadata = new byte[16 * 16 * this.height];
	}

	protected int index(int x, int y, int z) {
		return (x * 16 + z) * this.height + y;
	}

	public int getHeight() {
		return this.height;
	}

	public int getBlockId(int x, int y, int z) {
		if (y < 0 || y >= this.height) return 0;
		return this.blocks[this.index(x, y, z)];
	}

	public int getBlockMetadata(int x, int y, int z) {
		if (y < 0 || y >= this.height) return 0;
		return this.metadata[this.index(x, y, z)];
	}

	public void setBlockRaw(int x, int y, int z, int id, int meta) {
		if (y < 0 || y >= this.height) return;
		int i = this.index(x, y, z);
		this.blocks[i] = (short) id;
		this.metadata[i] = (byte) meta;
	}

	public boolean setBlockIDWithMetadata(int x, int y, int z, int id, int meta) {
		if (y < 0 || y >= this.height) return false;
		int i = this.index(x, y, z);
		if (this.blocks[i] == id && this.metadata[i] == meta) return false;
		this.blocks[i] = (short) id;
		this.metadata[i] = (byte) meta;
		this.isModified = true;
		this.updateHeight(x, z);
		return true;
	}

	public boolean setBlockMetadata(int x, int y, int z, int meta) {
		if (y < 0 || y >= this.height) return false;
		int i = this.index(x, y, z);
		if (this.metadata[i] == meta) return false;
		this.metadata[i] = (byte) meta;
		this.isModified = true;
		return true;
	}

	public int getHeightValue(int x, int z) {
		return this.heightMap[x * 16 + z];
	}

	private void updateHeight(int x, int z) {
		int y = this.height - 1;
		while (y > 0 && this.blocks[this.index(x, y - 1, z)] == 0) y--;
		this.heightMap[x * 16 + z] = y;
	}

	public void recalcHeightmap() {
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				this.updateHeight(x, z);
	}

	public boolean isChunkEmpty() {
		return false;
	}

	public void onLoad() {
		this.isLoaded = true;
	}

	public void onUnload() {
		this.isLoaded = false;
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.height);
		out.writeBoolean(this.isPopulated);
		for (short s : this.blocks) out.writeShort(s);
		out.write(this.metadata);
	}

	public void read(DataInputStream in) throws IOException {
		int h = in.readInt();
		if (h != this.height) throw new IOException("Chunk height " + h + " does not match the world's " + this.height);
		this.isPopulated = in.readBoolean();
		for (int i = 0; i < this.blocks.length; i++) this.blocks[i] = in.readShort();
		in.readFully(this.metadata);
		this.recalcHeightmap();
	}
}

// Stand-in for the host game's chunk files: one compressed file per chunk in the dimension folder.
package net.minecraft.core.world.chunk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.core.world.World;

public class ChunkLoaderFile implements IChunkLoader {
	private final File dir;

	public ChunkLoaderFile(File dir) {
		this.dir = dir;
	}

	private File fileFor(int chunkX, int chunkZ) {
		return new File(this.dir, "c." + chunkX + "." + chunkZ + ".dat");
	}

	@Override
	public Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException {
		File f = this.fileFor(chunkX, chunkZ);
		if (!f.isFile()) return null;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(f))))) {
			Chunk chunk = new Chunk(world, chunkX, chunkZ);
			chunk.read(in);
			return chunk;
		}
	}

	@Override
	public void saveChunk(World world, Chunk chunk) throws IOException {
		this.dir.mkdirs();
		File tmp = new File(this.dir, "c." + chunk.xPosition + "." + chunk.zPosition + ".tmp");
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(tmp))))) {
			chunk.write(out);
		}
		File f = this.fileFor(chunk.xPosition, chunk.zPosition);
		if (f.exists() && !f.delete()) throw new IOException("Cannot replace " + f);
		if (!tmp.renameTo(f)) throw new IOException("Cannot write " + f);
		chunk.isModified = false;
	}
}

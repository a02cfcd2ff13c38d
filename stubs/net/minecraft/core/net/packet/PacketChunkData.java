// Stand-in for the host game's chunk packet: one whole chunk's block ids and metadata.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketChunkData extends Packet {
	public int chunkX;
	public int chunkZ;
	public byte[] data;

	public PacketChunkData() {
	}

	public PacketChunkData(int chunkX, int chunkZ, byte[] data) {
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
		this.data = data;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.chunkX = in.readInt();
		this.chunkZ = in.readInt();
		this.data = readBytes(in);
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.chunkX);
		out.writeInt(this.chunkZ);
		writeBytes(out, this.data);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleChunkData(this);
	}
}

// Stand-in for the host game's block change packet: one block's new id and metadata.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketBlockChange extends Packet {
	public int x;
	public int y;
	public int z;
	public int blockId;
	public int metadata;

	public PacketBlockChange() {
	}

	public PacketBlockChange(int x, int y, int z, int blockId, int metadata) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.blockId = blockId;
		this.metadata = metadata;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.x = in.readInt();
		this.y = in.readInt();
		this.z = in.readInt();
		this.blockId = in.readInt();
		this.metadata = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.x);
		out.writeInt(this.y);
		out.writeInt(this.z);
		out.writeInt(this.blockId);
		out.writeInt(this.metadata);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleBlockChange(this);
	}
}

// Stand-in for the host game's login packet: the player name going up; the player id, seed and dimension coming down.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketLogin extends Packet {
	public String username;
	public int entityId;
	public long seed;
	public int dimension;

	public PacketLogin() {
	}

	public PacketLogin(String username, int entityId, long seed, int dimension) {
		this.username = username;
		this.entityId = entityId;
		this.seed = seed;
		this.dimension = dimension;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.username = readString(in);
		this.entityId = in.readInt();
		this.seed = in.readLong();
		this.dimension = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		writeString(out, this.username);
		out.writeInt(this.entityId);
		out.writeLong(this.seed);
		out.writeInt(this.dimension);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleLogin(this);
	}
}

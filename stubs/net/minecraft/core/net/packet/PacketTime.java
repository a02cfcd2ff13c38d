// Stand-in for the host game's world time packet.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketTime extends Packet {
	public long time;

	public PacketTime() {
	}

	public PacketTime(long time) {
		this.time = time;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.time = in.readLong();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeLong(this.time);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleTime(this);
	}
}

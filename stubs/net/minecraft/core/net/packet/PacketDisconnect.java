// Stand-in for the host game's disconnect packet: the reason the connection ends (a server's ping answer too).
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketDisconnect extends Packet {
	public String reason;

	public PacketDisconnect() {
	}

	public PacketDisconnect(String reason) {
		this.reason = reason;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.reason = readString(in);
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		writeString(out, this.reason);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleKickDisconnect(this);
	}
}

// Stand-in for the host game's keep-alive packet: sent while waiting, carries nothing.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketKeepAlive extends Packet {

	public PacketKeepAlive() {
	}

	@Override
	public void read(DataInputStream in) throws IOException {
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleKeepAlive(this);
	}
}

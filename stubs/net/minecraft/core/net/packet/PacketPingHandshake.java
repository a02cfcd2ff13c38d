// Stand-in for the host game's server list ping: asks a server for its status; the start time gives the latency.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketPingHandshake extends Packet {
	public static long startTime;

	public int protocolVersion;
	public int pingVersion;
	public String channel;
	public int magic;
	public String host;
	public int port;

	public PacketPingHandshake() {
	}

	public PacketPingHandshake(int protocolVersion, int pingVersion, String channel, int magic, String host, int port) {
		this.protocolVersion = protocolVersion;
		this.pingVersion = pingVersion;
		this.channel = channel;
		this.magic = magic;
		this.host = host;
		this.port = port;
		startTime = System.currentTimeMillis();
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.protocolVersion = in.readInt();
		this.pingVersion = in.readInt();
		this.channel = readString(in);
		this.magic = in.readInt();
		this.host = readString(in);
		this.port = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.protocolVersion);
		out.writeInt(this.pingVersion);
		writeString(out, this.channel);
		out.writeInt(this.magic);
		writeString(out, this.host);
		out.writeInt(this.port);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handlePingHandshake(this);
	}
}

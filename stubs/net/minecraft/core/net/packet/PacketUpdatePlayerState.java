// Stand-in for the host game's player state packet: a state code such as leaving a bed.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketUpdatePlayerState extends Packet {
	public int state;

	public PacketUpdatePlayerState() {
	}

	public PacketUpdatePlayerState(int state) {
		this.state = state;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.state = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.state);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleUpdatePlayerState(this);
	}
}

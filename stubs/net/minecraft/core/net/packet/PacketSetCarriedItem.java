// Stand-in for the host game's selected hotbar slot packet.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketSetCarriedItem extends Packet {
	public int id;

	public PacketSetCarriedItem() {
	}

	public PacketSetCarriedItem(int id) {
		this.id = id;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.id = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.id);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleSetCarriedItem(this);
	}
}

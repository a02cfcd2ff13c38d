// Stand-in for the host game's chat packet: one line of chat.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketChat extends Packet {
	public String message;

	public PacketChat() {
	}

	public PacketChat(String message) {
		this.message = message;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.message = readString(in);
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		writeString(out, this.message);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleChat(this);
	}
}

// Stand-in for the host game's painting art packet: the art the player chose.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.enums.ArtType;
import net.minecraft.core.net.handler.PacketHandler;

public class PacketSetPaintingArt extends Packet {
	public String artKey;

	public PacketSetPaintingArt() {
	}

	public PacketSetPaintingArt(ArtType art) {
		this.artKey = art.key;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.artKey = readString(in);
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		writeString(out, this.artKey);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleSetPaintingArt(this);
	}
}

// Stand-in for the host game's interact packet: which entity the player used (0) or attacked (1).
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketInteract extends Packet {
	public int playerEntityId;
	public int targetEntity;
	public int action;

	public PacketInteract() {
	}

	public PacketInteract(int playerEntityId, int targetEntity, int action) {
		this.playerEntityId = playerEntityId;
		this.targetEntity = targetEntity;
		this.action = action;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.playerEntityId = in.readInt();
		this.targetEntity = in.readInt();
		this.action = in.readInt();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.playerEntityId);
		out.writeInt(this.targetEntity);
		out.writeInt(this.action);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleInteract(this);
	}
}

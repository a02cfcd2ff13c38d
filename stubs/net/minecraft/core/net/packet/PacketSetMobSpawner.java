// Stand-in for the host game's mob spawner packet: the mob a spawner block makes.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.net.handler.PacketHandler;

public class PacketSetMobSpawner extends Packet {
	public int x;
	public int y;
	public int z;
	public String mobId;

	public PacketSetMobSpawner() {
	}

	public PacketSetMobSpawner(int x, int y, int z, Class<? extends Entity> mobClass) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.mobId = String.valueOf(EntityDispatcher.idForClass(mobClass));
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.x = in.readInt();
		this.y = in.readInt();
		this.z = in.readInt();
		this.mobId = readString(in);
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.x);
		out.writeInt(this.y);
		out.writeInt(this.z);
		writeString(out, this.mobId);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleSetMobSpawner(this);
	}
}

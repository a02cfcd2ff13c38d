// Stand-in for the host game's player position packet.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.net.handler.PacketHandler;

public class PacketPlayerPosition extends Packet {
	public double x;
	public double y;
	public double z;
	public float yRot;
	public float xRot;

	public PacketPlayerPosition() {
	}

	public PacketPlayerPosition(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.x = in.readDouble();
		this.y = in.readDouble();
		this.z = in.readDouble();
		this.yRot = in.readFloat();
		this.xRot = in.readFloat();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeDouble(this.x);
		out.writeDouble(this.y);
		out.writeDouble(this.z);
		out.writeFloat(this.yRot);
		out.writeFloat(this.xRot);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handlePlayerPosition(this);
	}
}

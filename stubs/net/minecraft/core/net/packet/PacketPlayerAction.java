// Stand-in for the host game's block action packet: start (0), stop (1) or finish (2) digging a block face.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.net.handler.PacketHandler;

public class PacketPlayerAction extends Packet {
	public int action;
	public int x;
	public int y;
	public int z;
	public Side side;
	public double xHit;
	public double yHit;

	public PacketPlayerAction() {
	}

	public PacketPlayerAction(int action, int x, int y, int z, Side side, double xHit, double yHit) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
		this.side = side;
		this.xHit = xHit;
		this.yHit = yHit;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.action = in.readInt();
		this.x = in.readInt();
		this.y = in.readInt();
		this.z = in.readInt();
		this.side = Side.getSideById(in.readInt());
		this.xHit = in.readDouble();
		this.yHit = in.readDouble();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.action);
		out.writeInt(this.x);
		out.writeInt(this.y);
		out.writeInt(this.z);
		out.writeInt(this.side == null ? -1 : this.side.getId());
		out.writeDouble(this.xHit);
		out.writeDouble(this.yHit);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handlePlayerAction(this);
	}
}

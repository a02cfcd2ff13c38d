// Stand-in for the host game's use item packet: the held item used on a block face, or in the air at -1,-1,-1.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.net.handler.PacketHandler;

public class PacketUseItem extends Packet {
	public int x;
	public int y;
	public int z;
	public Direction direction;
	public ItemStack item;
	public double xPlaced;
	public double yPlaced;

	public PacketUseItem() {
	}

	public PacketUseItem(int x, int y, int z, Direction direction, ItemStack item, double xPlaced, double yPlaced) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.direction = direction;
		this.item = item;
		this.xPlaced = xPlaced;
		this.yPlaced = yPlaced;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.x = in.readInt();
		this.y = in.readInt();
		this.z = in.readInt();
		this.direction = Direction.valueOf(readString(in));
		this.item = readItemStack(in);
		this.xPlaced = in.readDouble();
		this.yPlaced = in.readDouble();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.x);
		out.writeInt(this.y);
		out.writeInt(this.z);
		writeString(out, this.direction.name());
		writeItemStack(out, this.item);
		out.writeDouble(this.xPlaced);
		out.writeDouble(this.yPlaced);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleUseItem(this);
	}
}

// Stand-in for the host game's container click packet: the action on a menu's slots and the stack it gave.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.net.handler.PacketHandler;

public class PacketContainerClick extends Packet {
	public int windowId;
	public InventoryAction action;
	public int[] args;
	public ItemStack item;
	public short actionId;

	public PacketContainerClick() {
	}

	public PacketContainerClick(int windowId, InventoryAction action, int[] args, ItemStack item, short actionId) {
		this.windowId = windowId;
		this.action = action;
		this.args = args;
		this.item = item;
		this.actionId = actionId;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.windowId = in.readInt();
		this.action = InventoryAction.valueOf(readString(in));
		int n = in.readInt();
		this.args = n < 0 ? null : new int[n];
		for (int i = 0; i < n; i++) this.args[i] = in.readInt();
		this.item = readItemStack(in);
		this.actionId = in.readShort();
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.windowId);
		writeString(out, this.action.name());
		out.writeInt(this.args == null ? -1 : this.args.length);
		if (this.args != null) for (int a : this.args) out.writeInt(a);
		writeItemStack(out, this.item);
		out.writeShort(this.actionId);
	}

	@Override
	public void handle(PacketHandler handler) {
		handler.handleContainerClick(this);
	}
}

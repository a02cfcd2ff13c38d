// Stand-in for the host game's packet: an id byte then the packet's fields, written with data streams.
package net.minecraft.core.net.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.handler.PacketHandler;

public abstract class Packet {
	private static final Map<Integer, Supplier<Packet>> ID_TO_PACKET = new HashMap<>();
	private static final Map<Class<? extends Packet>, Integer> CLASS_TO_ID = new HashMap<>();

	static {
		register(0, PacketKeepAlive.class, PacketKeepAlive::new);
		register(1, PacketLogin.class, PacketLogin::new);
		register(3, PacketChat.class, PacketChat::new);
		register(4, PacketTime.class, PacketTime::new);
		register(7, PacketInteract.class, PacketInteract::new);
		register(13, PacketPlayerPosition.class, PacketPlayerPosition::new);
		register(14, PacketPlayerAction.class, PacketPlayerAction::new);
		register(15, PacketUseItem.class, PacketUseItem::new);
		register(16, PacketSetCarriedItem.class, PacketSetCarriedItem::new);
		register(19, PacketUpdatePlayerState.class, PacketUpdatePlayerState::new);
		register(25, PacketSetPaintingArt.class, PacketSetPaintingArt::new);
		register(26, PacketSetMobSpawner.class, PacketSetMobSpawner::new);
		register(51, PacketChunkData.class, PacketChunkData::new);
		register(53, PacketBlockChange.class, PacketBlockChange::new);
		register(102, PacketContainerClick.class, PacketContainerClick::new);
		register(254, PacketPingHandshake.class, PacketPingHandshake::new);
		register(255, PacketDisconnect.class, PacketDisconnect::new);
	}

	private static void register(int id, Class<? extends Packet> clazz, Supplier<Packet> factory) {
		ID_TO_PACKET.put(id, factory);
		CLASS_TO_ID.put(clazz, id);
	}

	public final int getPacketId() {
		return CLASS_TO_ID.get(this.getClass());
	}

	public abstract void read(DataInputStream in) throws IOException;

	public abstract void write(DataOutputStream out) throws IOException;

	public abstract void handle(PacketHandler handler);

	public static Packet readPacket(DataInputStream in) throws IOException {
		int id = in.read();
		if (id < 0) return null;
		Supplier<Packet> factory = ID_TO_PACKET.get(id);
		if (factory == null) throw new IOException("Bad packet id " + id);
		Packet packet = factory.get();
		packet.read(in);
		return packet;
	}

	public static void writePacket(Packet packet, DataOutputStream out) throws IOException {
		out.write(packet.getPacketId());
		packet.write(out);
	}

	protected static void writeString(DataOutputStream out, String s) throws IOException {
		if (s == null) s = "";
		out.writeShort(s.length());
		out.writeChars(s);
	}

	protected static String readString(DataInputStream in) throws IOException {
		int len = in.readShort();
		if (len < 0) throw new IOException("Negative string length");
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) sb.append(in.readChar());
		return sb.toString();
	}

	protected static void writeBytes(DataOutputStream out, byte[] data) throws IOException {
		out.writeInt(data.length);
		out.write(data);
	}

	protected static byte[] readBytes(DataInputStream in) throws IOException {
		int len = in.readInt();
		if (len < 0 || len > 1 << 24) throw new IOException("Bad data length " + len);
		byte[] data = new byte[len];
		in.readFully(data);
		return data;
	}

	protected static void writeItemStack(DataOutputStream out, ItemStack stack) throws IOException {
		if (stack == null) {
			out.writeInt(-1);
			return;
		}
		out.writeInt(stack.itemID);
		out.writeInt(stack.stackSize);
		out.writeInt(stack.getMetadata());
	}

	protected static ItemStack readItemStack(DataInputStream in) throws IOException {
		int id = in.readInt();
		if (id < 0) return null;
		int count = in.readInt();
		int meta = in.readInt();
		return new ItemStack(id, count, meta);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}
}

// Stand-in for the host game's packet handler: one method per packet, ignoring packets a side does not expect.
package net.minecraft.core.net.handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketBlockChange;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.net.packet.PacketChunkData;
import net.minecraft.core.net.packet.PacketContainerClick;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.net.packet.PacketInteract;
import net.minecraft.core.net.packet.PacketKeepAlive;
import net.minecraft.core.net.packet.PacketLogin;
import net.minecraft.core.net.packet.PacketPingHandshake;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketPlayerPosition;
import net.minecraft.core.net.packet.PacketSetCarriedItem;
import net.minecraft.core.net.packet.PacketSetMobSpawner;
import net.minecraft.core.net.packet.PacketSetPaintingArt;
import net.minecraft.core.net.packet.PacketTime;
import net.minecraft.core.net.packet.PacketUpdatePlayerState;
import net.minecraft.core.net.packet.PacketUseItem;

public abstract class PacketHandler {
	private static final Logger LOGGER = LoggerFactory.getLogger(PacketHandler.class);

	public abstract boolean isServerHandler();

	protected void unexpectedPacket(Packet packet) {
		LOGGER.debug("Ignored packet {}", packet);
	}

	public void handleErrorMessage(String message, Object[] args) {
	}

	public void handleKickDisconnect(PacketDisconnect packet) { this.unexpectedPacket(packet); }

	public void handleKeepAlive(PacketKeepAlive packet) { }

	public void handleLogin(PacketLogin packet) { this.unexpectedPacket(packet); }

	public void handleChat(PacketChat packet) { this.unexpectedPacket(packet); }

	public void handleTime(PacketTime packet) { this.unexpectedPacket(packet); }

	public void handleInteract(PacketInteract packet) { this.unexpectedPacket(packet); }

	public void handlePlayerPosition(PacketPlayerPosition packet) { this.unexpectedPacket(packet); }

	public void handlePlayerAction(PacketPlayerAction packet) { this.unexpectedPacket(packet); }

	public void handleUseItem(PacketUseItem packet) { this.unexpectedPacket(packet); }

	public void handleSetCarriedItem(PacketSetCarriedItem packet) { this.unexpectedPacket(packet); }

	public void handleUpdatePlayerState(PacketUpdatePlayerState packet) { this.unexpectedPacket(packet); }

	public void handleSetPaintingArt(PacketSetPaintingArt packet) { this.unexpectedPacket(packet); }

	public void handleSetMobSpawner(PacketSetMobSpawner packet) { this.unexpectedPacket(packet); }

	public void handleChunkData(PacketChunkData packet) { this.unexpectedPacket(packet); }

	public void handleBlockChange(PacketBlockChange packet) { this.unexpectedPacket(packet); }

	public void handleContainerClick(PacketContainerClick packet) { this.unexpectedPacket(packet); }

	public void handlePingHandshake(PacketPingHandshake packet) { this.unexpectedPacket(packet); }
}

// Stand-in for the host game's client connection handler: logs in, builds the world from the server's chunks and blocks, and sends the player's packets.
package net.minecraft.client.net.handler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenConnectFailed;
import net.minecraft.client.gui.ScreenDownloadTerrain;
import net.minecraft.client.player.controller.PlayerControllerMP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.net.NetworkManager;
import net.minecraft.core.net.handler.PacketHandler;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketBlockChange;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.net.packet.PacketChunkData;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.net.packet.PacketKeepAlive;
import net.minecraft.core.net.packet.PacketLogin;
import net.minecraft.core.net.packet.PacketPlayerPosition;
import net.minecraft.core.net.packet.PacketTime;
import net.minecraft.core.net.packet.PacketUpdatePlayerState;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.save.LevelData;

public class PacketHandlerClient extends PacketHandler {
	private static final Logger LOGGER = LoggerFactory.getLogger(PacketHandlerClient.class);

	public final HashMap<String, String> playerList = new HashMap<>();
	private final Minecraft mc;
	private final NetworkManager netManager;
	private WorldClient world;
	private boolean disconnected = false;

	public PacketHandlerClient(Minecraft mc, String host, int port) throws IOException {
		this.mc = mc;
		Socket socket = new Socket(InetAddress.getByName(host), port);
		this.netManager = new NetworkManager(socket, "Client", this, true);
		// This stub sends the login as soon as the socket opens, with zero for the version, seed
		// and dimension fields; the game's client first trades a handshake with the server and
		// puts its protocol version in the login.
		this.netManager.addToSendQueue(new PacketLogin(mc.session.username, 0, 0L, 0));
	}

	public void tick() {
		if (!this.disconnected) {
			this.netManager.processReadPackets();
		}
		this.netManager.wakeThreads();
	}

	public void addToSendQueue(Packet packet) {
		if (!this.disconnected) {
			this.netManager.addToSendQueue(packet);
		}
	}

	public void disconnect() {
		if (this.disconnected) return;
		this.netManager.addToSendQueue(new PacketDisconnect("disconnect.quitting"));
		this.netManager.networkShutdown("disconnect.closed", new Object[0]);
		this.disconnected = true;
	}

	public boolean isDisconnected() {
		return this.disconnected;
	}

	@Override
	public boolean isServerHandler() {
		return false;
	}

	@Override
	public void handleLogin(PacketLogin packet) {
		LevelData levelData = new LevelData(packet.username, packet.seed, "default");
		Dimension dimension = Dimension.getById(packet.dimension);
		this.world = new WorldClient(this, levelData, dimension, dimension.getDefaultWorldType());
		this.mc.playerController = new PlayerControllerMP(this.mc, this);
		this.mc.changeWorld(this.world);
		if (this.mc.thePlayer != null) this.mc.thePlayer.id = packet.entityId;
		this.playerList.put(this.mc.session.username, this.mc.session.username);
		this.mc.displayScreen(new ScreenDownloadTerrain(this));
	}

	@Override
	public void handleChunkData(PacketChunkData packet) {
		if (this.world == null) return;
		Chunk chunk = this.world.getChunkProvider().prepareChunk(packet.chunkX, packet.chunkZ);
		try {
			chunk.read(new DataInputStream(new ByteArrayInputStream(packet.data)));
		} catch (IOException e) {
			LOGGER.error("Bad chunk data for [{}, {}]", packet.chunkX, packet.chunkZ, e);
			return;
		}
		for (int x = 0; x < 16; x += 15)
			for (int z = 0; z < 16; z += 15)
				this.world.markBlockDirty(packet.chunkX * 16 + x, 0, packet.chunkZ * 16 + z);
	}

	@Override
	public void handleBlockChange(PacketBlockChange packet) {
		if (this.world != null) {
			this.world.setBlockAndMetadataWithNotify(packet.x, packet.y, packet.z, packet.blockId, packet.metadata);
		}
	}

	@Override
	public void handlePlayerPosition(PacketPlayerPosition packet) {
		if (this.mc.thePlayer != null) {
			this.mc.thePlayer.absMoveTo(packet.x, packet.y, packet.z, packet.yRot, packet.xRot);
		}
		// The server places the player once the terrain around the spawn has been sent.
		if (this.mc.currentScreen instanceof ScreenDownloadTerrain) {
			this.mc.displayScreen(null);
		}
	}

	@Override
	public void handleTime(PacketTime packet) {
		if (this.world != null) this.world.setWorldTime(packet.time);
	}

	@Override
	public void handleUpdatePlayerState(PacketUpdatePlayerState packet) {
		// The server lets the player out of the bed.
		if (packet.state == 3 && this.mc.thePlayer != null) this.mc.thePlayer.wakeUpPlayer();
	}

	@Override
	public void handleChat(PacketChat packet) {
		if (this.mc.hudIngame != null) this.mc.hudIngame.addChatMessage(packet.message);
	}

	@Override
	public void handleKeepAlive(PacketKeepAlive packet) {
		this.addToSendQueue(new PacketKeepAlive());
	}

	@Override
	public void handleKickDisconnect(PacketDisconnect packet) {
		this.netManager.networkShutdown("disconnect.kicked", new Object[0]);
		this.disconnected = true;
		this.leave("disconnect.disconnected", "disconnect.genericReason", new Object[]{packet.reason});
	}

	@Override
	public void handleErrorMessage(String message, Object[] args) {
		if (this.disconnected) return;
		this.disconnected = true;
		this.leave("disconnect.lost", message, args);
	}

	private void leave(String messageKey, String detailKey, Object[] args) {
		if (this.mc.currentWorld != null) this.mc.changeWorld(null);
		this.mc.displayScreen(new ScreenConnectFailed(messageKey, detailKey, args));
	}
}

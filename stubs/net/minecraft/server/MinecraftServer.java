// Stand-in for the host game's server: on loopback it answers status pings, logs players in, sends the spawn and the chunks around it from its generated world, and logs the packets clients send.
package net.minecraft.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.Global;
import net.minecraft.core.net.NetworkManager;
import net.minecraft.core.net.handler.PacketHandler;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.net.packet.PacketChunkData;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.net.packet.PacketKeepAlive;
import net.minecraft.core.net.packet.PacketLogin;
import net.minecraft.core.net.packet.PacketPingHandshake;
import net.minecraft.core.net.packet.PacketPlayerAction;
import net.minecraft.core.net.packet.PacketPlayerPosition;
import net.minecraft.core.net.packet.PacketUpdatePlayerState;
import net.minecraft.core.net.packet.PacketUseItem;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.save.LevelData;

public class MinecraftServer {
	private static final Logger LOGGER = LoggerFactory.getLogger(MinecraftServer.class);
	public static final int PROTOCOL_VERSION = 1;
	public static final int MAX_PLAYERS = 20;
	private static final int CHUNK_RADIUS = 2;

	public final World world;
	private final String motd;
	private final ServerSocket serverSocket;
	private final List<Connection> connections = new CopyOnWriteArrayList<>();
	private int nextEntityId = 1;
	private volatile boolean running = true;

	public MinecraftServer(int port, String motd, long seed) throws IOException {
		this.motd = motd;
		this.world = new World(null, new LevelData("Server", seed, "default"), Dimension.OVERWORLD, Dimension.OVERWORLD.getDefaultWorldType());
		this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return this.serverSocket.getLocalPort();
	}

	public int getPlayerCount() {
		int count = 0;
		for (Connection c : this.connections) {
			if (c.username != null) count++;
		}
		return count;
	}

	public void start() {
		Thread accept = new Thread(this::acceptLoop, "Server accept thread");
		Thread tick = new Thread(this::tickLoop, "Server tick thread");
		accept.setDaemon(true);
		tick.setDaemon(true);
		accept.start();
		tick.start();
		LOGGER.info("Listening on {}:{}", this.serverSocket.getInetAddress().getHostAddress(), this.getPort());
	}

	public void stop() {
		this.running = false;
		try {
			this.serverSocket.close();
		} catch (IOException ignored) {
		}
		for (Connection c : this.connections) c.netManager.networkShutdown("disconnect.closed", new Object[0]);
		this.connections.clear();
	}

	private void acceptLoop() {
		while (this.running) {
			try {
				Socket socket = this.serverSocket.accept();
				Connection c = new Connection(socket);
				this.connections.add(c);
			} catch (IOException e) {
				if (this.running) LOGGER.warn("Accept failed: {}", e.toString());
			}
		}
	}

	private void tickLoop() {
		for (int tick = 0; this.running; tick++) {
			for (Connection c : this.connections) {
				c.netManager.processReadPackets();
				if (!c.netManager.isRunning()) {
					this.connections.remove(c);
				} else if (c.username != null && tick % 20 == 0) {
					c.netManager.addToSendQueue(new PacketKeepAlive());
				}
			}
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private byte[] chunkData(int chunkX, int chunkZ) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		this.world.getChunkFromChunkCoords(chunkX, chunkZ).write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	private class Connection extends PacketHandler {
		final NetworkManager netManager;
		final String address;
		String username;

		Connection(Socket socket) throws IOException {
			this.address = socket.getRemoteSocketAddress().toString();
			this.netManager = new NetworkManager(socket, "Server", this, false);
		}

		@Override
		public boolean isServerHandler() {
			return true;
		}

		@Override
		public void handlePingHandshake(PacketPingHandshake packet) {
			LOGGER.info("{} pinged (host {}, port {})", this.address, packet.host, packet.port);
			this.netManager.addToSendQueue(new PacketDisconnect("§1\u0000" + PROTOCOL_VERSION + "\u0000" + Global.VERSION + "\u0000" + motd + "\u0000" + getPlayerCount() + "\u0000" + MAX_PLAYERS));
		}

		@Override
		public void handleLogin(PacketLogin packet) {
			this.username = packet.username;
			int entityId = nextEntityId++;
			LOGGER.info("{} logged in from {} as entity {}", packet.username, this.address, entityId);
			this.netManager.addToSendQueue(new PacketLogin(packet.username, entityId, world.getRandomSeed(), world.dimension.id));
			int spawnX = world.getLevelData().getSpawnX();
			int spawnZ = world.getLevelData().getSpawnZ();
			try {
				for (int cx = -CHUNK_RADIUS; cx <= CHUNK_RADIUS; cx++) {
					for (int cz = -CHUNK_RADIUS; cz <= CHUNK_RADIUS; cz++) {
						this.netManager.addToSendQueue(new PacketChunkData((spawnX >> 4) + cx, (spawnZ >> 4) + cz, chunkData((spawnX >> 4) + cx, (spawnZ >> 4) + cz)));
					}
				}
			} catch (IOException e) {
				LOGGER.error("Cannot write chunk data", e);
			}
			this.netManager.addToSendQueue(new PacketPlayerPosition(spawnX + 0.5, world.findTopSolidBlock(spawnX, spawnZ) + 1.62, spawnZ + 0.5, 0.0F, 0.0F));
		}

		@Override
		public void handlePlayerAction(PacketPlayerAction packet) {
			LOGGER.info("{} sent PacketPlayerAction: action {} at {}, {}, {} side {}", this.username, packet.action, packet.x, packet.y, packet.z, packet.side);
			// Action 2 finishes digging: the block is broken in the server's world too.
			if (packet.action == 2) world.setBlock(packet.x, packet.y, packet.z, 0);
		}

		@Override
		public void handleUseItem(PacketUseItem packet) {
			LOGGER.info("{} sent PacketUseItem: {} at {}, {}, {}", this.username, packet.item, packet.x, packet.y, packet.z);
		}

		@Override
		public void handleUpdatePlayerState(PacketUpdatePlayerState packet) {
			LOGGER.info("{} sent PacketUpdatePlayerState: state {}", this.username, packet.state);
			// State 3 is leaving the bed: the server lets the player get up and tells the client so.
			if (packet.state == 3) this.netManager.addToSendQueue(new PacketUpdatePlayerState(3));
		}

		@Override
		public void handleChat(PacketChat packet) {
			LOGGER.info("{} sent PacketChat: {}", this.username, packet.message);
		}

		@Override
		public void handleKickDisconnect(PacketDisconnect packet) {
			LOGGER.info("{} left: {}", this.username == null ? this.address : this.username, packet.reason);
			this.netManager.networkShutdown("disconnect.quitting", new Object[0]);
		}

		@Override
		protected void unexpectedPacket(Packet packet) {
			LOGGER.info("{} sent {}", this.username == null ? this.address : this.username, packet);
		}

		@Override
		public void handleErrorMessage(String message, Object[] args) {
			if (this.username != null) LOGGER.info("{} lost connection: {}", this.username, message);
		}
	}

	/**
	 * Arguments: {@code --port N} (default 25565, 0 picks a free one), {@code --motd TEXT} and
	 * {@code --seed N}. Listens on the loopback address only.
	 */
	public static void main(String[] args) throws IOException {
		int port = 25565;
		String motd = "A local test server";
		long seed = 0L;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
			if (args[i].equals("--motd")) motd = args[i + 1];
			if (args[i].equals("--seed")) seed = Long.parseLong(args[i + 1]);
		}
		new MinecraftServer(port, motd, seed).start();
		try {
			Thread.currentThread().join();
		} catch (InterruptedException ignored) {
		}
	}
}

/*
 * Opens a ping connection to one server on its own thread and queues a single handshake packet.
 * The screen's thread then drives reads by calling tickNetClientHandler. done marks that setup has
 * ended, whether it worked or not; netHandler stays null if the socket could not be opened.
 * Packets are processed only once both conditions hold.
 */
package net.minecraft.client.net.thread;

import net.minecraft.client.gui.ScreenSelectServer;
import net.minecraft.client.net.handler.PingPacketHandler;
import net.minecraft.core.net.ServerAddress;
import net.minecraft.core.net.ServerData;
import net.minecraft.core.net.handler.PacketHandler;
import net.minecraft.core.net.packet.PacketPingHandshake;

public class ThreadPingServer extends Thread {
	private final ScreenSelectServer screen;
	private final ServerData server;
	/**
	 * Both fields are volatile because this thread writes them and the screen's thread reads them.
	 */
	private volatile boolean done = false;
	private volatile PingPacketHandler netHandler = null;

	public ThreadPingServer(ScreenSelectServer loadMultiplayerScreen, ServerData server) {
		this.screen = loadMultiplayerScreen;
		this.server = server;
		this.setName("ThreadPingServer - " + server.address);
	}

	public ServerData getServer() {
		return this.server;
	}

	public boolean isDone() {
		return this.done;
	}

	public void tickNetClientHandler() {
		if (this.netHandler != null && this.isDone()) {
			this.netHandler.processReadPackets();
		}
	}

	public PacketHandler getNetHandler() {
		return this.netHandler;
	}

	@Override
	public void run() {
		ServerAddress address = server.getServerAddress();
		String hostName  = address.getIP();
		int port = address.getPort();

		try {
			this.netHandler = new PingPacketHandler(this.screen, this.server);
			this.netHandler.addToSendQueue(new PacketPingHandshake(1, 250, "BTAPingHost", 29728, hostName, port));
		} catch (Exception e) {
			// Connection failed; the ping is simply given up.
			return;
		} finally {
			// Runs on failure as well, so the caller stops waiting; in that case netHandler is
			// still null.
			this.done = true;
		}
	}
}

// Stand-in for the host game's connection: a reader and a writer thread move packets over the socket; the game thread handles what was read.
package net.minecraft.core.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.net.handler.PacketHandler;
import net.minecraft.core.net.packet.Packet;

public class NetworkManager {
	private static final Logger LOGGER = LoggerFactory.getLogger(NetworkManager.class);

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private final PacketHandler handler;
	private final BlockingQueue<Packet> sendQueue = new LinkedBlockingQueue<>();
	private final ConcurrentLinkedQueue<Packet> readQueue = new ConcurrentLinkedQueue<>();
	private final Thread readThread;
	private final Thread writeThread;
	private volatile boolean running = true;
	private volatile String shutdownReason;
	private volatile Object[] shutdownArgs;
	private boolean shutdownReported;

	public NetworkManager(Socket socket, String name, PacketHandler handler, boolean client) throws IOException {
		this.socket = socket;
		this.handler = handler;
		socket.setSoTimeout(30000);
		socket.setTcpNoDelay(true);
		this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 5120));
		this.readThread = new Thread(this::readLoop, name + " read thread");
		this.writeThread = new Thread(this::writeLoop, name + " write thread");
		this.readThread.setDaemon(true);
		this.writeThread.setDaemon(true);
		this.readThread.start();
		this.writeThread.start();
		LOGGER.info("Connected to {} ({})", socket.getRemoteSocketAddress(), client ? "client" : "server");
	}

	private void readLoop() {
		try {
			while (this.running) {
				Packet packet = Packet.readPacket(this.in);
				if (packet == null) {
					this.networkShutdown("disconnect.endOfStream", new Object[0]);
					return;
				}
				this.readQueue.add(packet);
			}
		} catch (IOException e) {
			if (this.running) this.networkShutdown("disconnect.genericReason", new Object[]{e.toString()});
		}
	}

	private void writeLoop() {
		try {
			while (this.running) {
				Packet packet;
				try {
					packet = this.sendQueue.poll(100L, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					continue;
				}
				if (packet == null) continue;
				Packet.writePacket(packet, this.out);
				this.writeQueued();
			}
			// After a shutdown, what is still queued (such as a disconnect) is written before the socket closes.
			this.writeQueued();
		} catch (IOException e) {
			if (this.running) this.networkShutdown("disconnect.genericReason", new Object[]{e.toString()});
		}
	}

	private void writeQueued() throws IOException {
		for (Packet packet; (packet = this.sendQueue.poll()) != null; ) Packet.writePacket(packet, this.out);
		this.out.flush();
	}

	public void addToSendQueue(Packet packet) {
		if (this.running) this.sendQueue.add(packet);
	}

	/**
	 * Unlike the game's connection, this stub counts no ticks without incoming packets, so it
	 * never raises its own timeout message. A silent peer is dropped only by the socket's
	 * 30-second read timeout, which reaches readLoop as an IOException and ends as
	 * disconnect.genericReason.
	 */
	public void processReadPackets() {
		for (int i = 0; i < 1000; i++) {
			Packet packet = this.readQueue.poll();
			if (packet == null) break;
			packet.handle(this.handler);
		}
		if (this.shutdownReason != null && this.readQueue.isEmpty() && !this.shutdownReported) {
			this.shutdownReported = true;
			this.handler.handleErrorMessage(this.shutdownReason, this.shutdownArgs);
		}
	}

	/**
	 * Only the write thread is woken here; the game's connection interrupts its read thread as
	 * well.
	 */
	public void wakeThreads() {
		this.writeThread.interrupt();
	}

	public boolean isRunning() {
		return this.running;
	}

	public void networkShutdown(String reason, Object[] args) {
		if (!this.running) return;
		this.running = false;
		this.shutdownReason = reason;
		this.shutdownArgs = args;
		LOGGER.info("Connection closed: {}", reason);
		if (Thread.currentThread() != this.writeThread) {
			this.wakeThreads();
			try {
				this.writeThread.join(1000L);
			} catch (InterruptedException ignored) {
			}
		}
		try {
			this.socket.close();
		} catch (IOException ignored) {
		}
	}
}

package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ScreenAddServer;
import net.minecraft.client.gui.ScreenConnectFailed;
import net.minecraft.client.gui.ScreenConnectToIp;
import net.minecraft.client.gui.ScreenConnecting;
import net.minecraft.client.gui.ScreenDownloadTerrain;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.ScreenPause;
import net.minecraft.client.gui.ScreenSelectServer;
import net.minecraft.client.gui.chat.ScreenSleepMP;
import net.minecraft.client.net.thread.ThreadPingServer;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.net.SavedServerList;
import net.minecraft.core.net.ServerData;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.util.helper.Side;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class MultiplayerTest {
	@TempDir
	File gameDir;
	private MinecraftServer server;

	@AfterEach
	void stopServer() {
		if (this.server != null) this.server.stop();
	}

	private Minecraft start() {
		return HeadlessClient.start(this.gameDir);
	}

	private int startServer() throws Exception {
		this.server = new MinecraftServer(0, "Test server", 7L);
		this.server.start();
		return this.server.getPort();
	}

	private static void waitFor(BooleanSupplier condition, Runnable tick) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000L;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			tick.run();
			Thread.sleep(10L);
		}
	}

	private static ServerData ping(String address) throws InterruptedException {
		ServerData data = new ServerData("Test", address, true);
		ThreadPingServer thread = new ThreadPingServer(new ScreenSelectServer(null), data);
		thread.run();
		if (thread.getNetHandler() != null) {
			// The answer is handled once the server has closed the connection or answered.
			long end = System.currentTimeMillis() + 5000L;
			while (!data.isUp && System.currentTimeMillis() < end) {
				thread.tickNetClientHandler();
				Thread.sleep(10L);
			}
		}
		return data;
	}

	private static void type(Minecraft mc, String text) {
		for (char c : text.toCharArray()) mc.currentScreen.keyPressed(c, Keyboard.KEY_NONE, 0, 0);
	}

	private static ButtonElement button(Minecraft mc, int id) {
		for (ButtonElement b : mc.currentScreen.buttons) if (b.id == id) return b;
		throw new AssertionError("no button " + id);
	}

	/** Direct Connect to the server, through the terrain download screen into its world. */
	private static void join(Minecraft mc, int port) throws InterruptedException {
		mc.displayScreen(new ScreenConnectToIp(new ScreenMainMenu()));
		type(mc, "localhost:" + port);
		mc.currentScreen.keyPressed('\r', Keyboard.KEY_RETURN, 0, 0);
		assertInstanceOf(ScreenConnecting.class, mc.currentScreen);
		// The download screen can open and close within one tick, so it is found in the log.
		boolean[] downloading = {false};
		LogMessageReceiver.addCallback(message -> downloading[0] |= message.getMessage().contains("Screen: " + ScreenDownloadTerrain.class.getSimpleName()));
		waitFor(() -> mc.currentWorld != null && mc.currentScreen == null, () -> {
			if (mc.currentScreen != null) mc.currentScreen.tick();
		});
		assertTrue(downloading[0]);
	}

	@Test
	void pingShowsTheServersMessagePlayersAndLatency() throws Exception {
		start();
		ServerData data = ping("localhost:" + startServer());
		assertTrue(data.isUp);
		assertEquals("Test server", data.motd);
		assertEquals(0, data.currentPlayers);
		assertEquals(MinecraftServer.MAX_PLAYERS, data.maxPlayers);
		assertTrue(data.latency >= 0L);
	}

	@Test
	void joiningBuildsTheWorldFromTheServersChunksAndBreakingReachesTheServer() throws Exception {
		Minecraft mc = start();
		join(mc, startServer());
		assertTrue(mc.isMultiplayerWorld());
		int top = this.server.world.findTopSolidBlock(3, 3);
		assertTrue(top > 0);
		assertEquals(top, mc.currentWorld.findTopSolidBlock(3, 3));
		assertEquals(1, this.server.getPlayerCount());

		int id = this.server.world.getBlockId(3, top - 1, 3);
		waitFor(() -> mc.currentWorld.getBlockId(3, top - 1, 3) == 0, () -> mc.playerController.continueDestroyBlock(3, top - 1, 3, Side.TOP, 0.5, 0.5));
		waitFor(() -> this.server.world.getBlockId(3, top - 1, 3) == 0, () -> {});
		assertNotEquals(0, id);
	}

	/** The text a connect-failed screen draws in the given field. */
	private static String shown(Minecraft mc, String field) throws Exception {
		Field f = ScreenConnectFailed.class.getDeclaredField(field);
		f.setAccessible(true);
		return (String) f.get(mc.currentScreen);
	}

	@Test
	void stoppingTheServerShowsConnectFailed() throws Exception {
		Minecraft mc = start();
		join(mc, startServer());
		this.server.stop();
		waitFor(() -> mc.currentScreen instanceof ScreenConnectFailed, () -> mc.currentWorld.tick());
		assertNull(mc.currentWorld);
		assertEquals("Connection lost", shown(mc, "errorMessage"));
		assertFalse(shown(mc, "errorDetail").startsWith("disconnect."));
	}

	@Test
	void disconnectFromThePauseMenuReachesTheServer() throws Exception {
		Minecraft mc = start();
		join(mc, startServer());
		// The server logs what it is sent on the error stream.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			mc.displayScreen(new ScreenPause());
			ButtonElement disconnect = button(mc, 1);
			mc.currentScreen.mouseClicked(disconnect.xPosition + 1, disconnect.yPosition + 1, 0);
			waitFor(() -> this.server.getPlayerCount() == 0, () -> {});
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("Player left: disconnect.quitting"), log.toString());
	}

	@Test
	void aBedUsedInAMultiplayerWorldOpensTheSleepChatAndLeaveBedGetsUp() throws Exception {
		Minecraft mc = start();
		join(mc, startServer());
		int top = mc.currentWorld.findTopSolidBlock(3, 3);
		mc.currentWorld.setBlock(3, top, 3, Blocks.BED.id());
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, null, 3, top, 3, Side.TOP, 0.5, 0.5));
		mc.runTick();
		assertInstanceOf(ScreenSleepMP.class, mc.currentScreen);

		ButtonElement leaveBed = button(mc, 1);
		mc.currentScreen.mouseClicked(leaveBed.xPosition + 1, leaveBed.yPosition + 1, 0);
		// The player gets up when the server answers, and the sleep chat closes.
		waitFor(() -> mc.currentScreen == null, mc::runTick);
		assertFalse(mc.thePlayer.isPlayerSleeping());
	}

	@Test
	void malformedStatusLines() throws Exception {
		start();
		// Fields that are not numbers fall back to -1.
		ServerData data = ping("localhost:" + answerOnce("§1\u0000new\u00001.0\u0000Hello\u0000some\u0000many"));
		assertTrue(data.isUp);
		assertEquals("Hello", data.motd);
		assertEquals(-1, data.protocolVersion);
		assertEquals(-1, data.currentPlayers);
		assertEquals(-1, data.maxPlayers);
		// A kick that is not a status line leaves the entry down.
		assertFalse(ping("localhost:" + answerOnce("Server is full")).isUp);
		// So does a status line with fields missing.
		assertFalse(ping("localhost:" + answerOnce("§1\u0000new\u00001.0")).isUp);
	}

	@Test
	void refusedConnection() throws Exception {
		Minecraft mc = start();
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		ServerData data = new ServerData("Nobody", "localhost:" + port, true);
		ThreadPingServer thread = new ThreadPingServer(new ScreenSelectServer(null), data);
		thread.run();
		assertTrue(thread.isDone());
		assertNull(thread.getNetHandler());
		assertFalse(data.isUp);

		mc.displayScreen(new ScreenConnecting(mc, "localhost", port));
		waitFor(() -> mc.currentScreen instanceof ScreenConnectFailed, () -> mc.currentScreen.tick());
		assertTrue(shown(mc, "errorDetail").contains("Connection refused"));
	}

	@Test
	void addServerNeedsAnAddressAndKeepsTheEntry() throws Exception {
		Minecraft mc = start();
		SavedServerList list = new SavedServerList(this.gameDir);
		mc.displayScreen(new ScreenAddServer(new ScreenMainMenu(), list));
		type(mc, "Mine");
		mc.currentScreen.keyPressed('\r', Keyboard.KEY_RETURN, 0, 0);
		ButtonElement save = button(mc, 0);
		mc.currentScreen.mouseClicked(save.xPosition + 1, save.yPosition + 1, 0);
		assertInstanceOf(ScreenAddServer.class, mc.currentScreen);
		assertTrue(list.servers.isEmpty());

		// The click on Save took the focus from both fields; the address field gets it back.
		mc.currentScreen.mouseClicked(mc.currentScreen.width / 2, mc.currentScreen.height / 4 + 68, 0);
		// Spaces are no address.
		type(mc, "  ");
		mc.currentScreen.keyPressed('\r', Keyboard.KEY_RETURN, 0, 0);
		assertTrue(list.servers.isEmpty());
		type(mc, "localhost:25570");
		mc.currentScreen.mouseClicked(save.xPosition + 1, save.yPosition + 1, 0);
		assertInstanceOf(ScreenMainMenu.class, mc.currentScreen);
		ServerData saved = new SavedServerList(this.gameDir).servers.get(0);
		assertEquals("Mine", saved.name);
		assertEquals("localhost:25570", saved.address);
	}

	/** A server that answers one ping with the given kick reason and closes. */
	private static int answerOnce(String reason) throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			try (socket; Socket client = socket.accept()) {
				Packet.readPacket(new DataInputStream(client.getInputStream()));
				DataOutputStream out = new DataOutputStream(client.getOutputStream());
				Packet.writePacket(new PacketDisconnect(reason), out);
				out.flush();
			} catch (Exception ignored) {
			}
		});
		thread.setDaemon(true);
		thread.start();
		return socket.getLocalPort();
	}
}

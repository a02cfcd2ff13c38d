/*
 * Tests the pause menu, chat and console screens against a single-player world built by hand.
 * startWorld makes the controller, a WorldClient on the save folder "w" and the player the
 * controller creates, then initialises that player; the field mc keeps the client so leaveWorld
 * can clear its world and player after each test. Screens are driven through their key and click
 * handlers, chat results are read from the player's message history, and console results from the
 * log queue of LogMessageReceiver.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class PauseChatConsoleTest {
	@TempDir
	File gameDir;

	private Minecraft mc;

	@AfterEach
	void leaveWorld() {
		// Clears what startWorld set, so the client is left without a world once the test ends.
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
	}

	private Minecraft startWorld() {
		Minecraft mc = this.mc = HeadlessClient.start(this.gameDir);
		// A stopped loop lets the loading screen skip its drawing while the world is saved.
		mc.running = false;
		LevelData levelData = new LevelData("w", 1L, WorldTypeGroups.DEFAULT.getKey());
		// The order matters: the world must exist before createPlayer is called with it, and
		// initPlayer needs the player that call returns.
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = new WorldClient(mc.getSaveFormat().getLevelStorage("w"), levelData, Dimension.OVERWORLD, WorldTypeGroups.DEFAULT.get(Dimension.OVERWORLD));
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		return mc;
	}

	private static void click(Minecraft mc, int id) {
		for (ButtonElement button : mc.currentScreen.buttons) {
			if (button.id == id) {
				mc.currentScreen.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
				return;
			}
		}
		fail("no button " + id);
	}

	private static void type(Screen screen, String text) {
		for (char c : text.toCharArray()) screen.keyPressed(c, 0, 0, 0);
	}

	@Test
	void pauseSaveAndQuitSavesTheWorldAndReturnsToTheTitle() {
		Minecraft mc = startWorld();
		mc.displayScreen(new ScreenPause());
		// Button id 1 saves and quits: the test expects the title screen, no world, level.dat
		// under saves/w and the leave-game stat counted once.
		click(mc, 1);
		assertInstanceOf(ScreenMainMenu.class, mc.currentScreen);
		assertNull(mc.currentWorld);
		assertTrue(new File(this.gameDir, "saves/w/level.dat").isFile());
		assertEquals(1, mc.statsCounter.readStat(StatList.leaveGameStat));
	}

	@Test
	void pauseBackToGameGivesTheFocusBack() {
		Minecraft mc = startWorld();
		mc.displayScreen(new ScreenPause());
		// Button id 4 goes back to the game, closing the screen and handing the focus back to the
		// game.
		click(mc, 4);
		assertNull(mc.currentScreen);
		assertTrue(mc.inGameHasFocus);
	}

	@Test
	void chatSendsTheTrimmedLineAndRecallsHistoryWithinItsBounds() {
		Minecraft mc = startWorld();
		mc.displayScreen(new ScreenChat());
		// Leading and trailing spaces are trimmed before the line is stored, so "  hello " is kept
		// as "hello".
		type(mc.currentScreen, "  hello ");
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_RETURN, 0, 0);
		assertNull(mc.currentScreen);
		mc.displayScreen(new ScreenChat());
		type(mc.currentScreen, "second");
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_RETURN, 0, 0);
		assertEquals(java.util.List.of("hello", "second"), mc.thePlayer.messageHistory);

		ScreenChat chat = new ScreenChat();
		mc.displayScreen(chat);
		type(chat, "draft");
		// Three presses of Up with only two stored lines stop at the oldest one, "hello", instead
		// of going past it.
		for (int i = 0; i < 3; i++) chat.keyPressed((char) 0, Keyboard.KEY_UP, 0, 0);
		assertEquals("hello", chat.getText());
		// Down walks back toward the newest line; the press after "second" brings back the unsent
		// "draft", and a further press keeps it there.
		chat.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		assertEquals("second", chat.getText());
		chat.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		chat.keyPressed((char) 0, Keyboard.KEY_DOWN, 0, 0);
		assertEquals("draft", chat.getText());
	}

	@Test
	void chatSendsNoBlankLineButCloses() {
		Minecraft mc = startWorld();
		mc.displayScreen(new ScreenChat());
		// A line of only spaces trims to empty: Return still closes the chat, but nothing is added
		// to the history.
		type(mc.currentScreen, "   ");
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_RETURN, 0, 0);
		assertNull(mc.currentScreen);
		assertTrue(mc.thePlayer.messageHistory.isEmpty());
	}

	@Test
	void consoleShowsLogLinesAndRunsATypedLine() {
		Minecraft mc = startWorld();
		ScreenConsole console = new ScreenConsole(null);
		mc.displayScreen(console);
		// Logged straight through the logger; the console's queue is expected to hold it as a WARN
		// message.
		com.mojang.logging.LogUtils.getLogger().warn("a log line for the console");
		// Taking the size before Return lets the test show that an empty line adds no message at
		// all.
		int before = LogMessageReceiver.getQueue().size();
		// An empty line runs nothing.
		console.keyPressed((char) 0, Keyboard.KEY_RETURN, 0, 0);
		assertEquals(before, LogMessageReceiver.getQueue().size());
		type(console, "1+2");
		console.keyPressed((char) 0, Keyboard.KEY_RETURN, 0, 0);
		java.util.List<LogMessage> queue = LogMessageReceiver.getQueue();
		assertTrue(queue.stream().anyMatch(m -> m.getLevel() == LogMessage.Level.WARN && m.getMessage().equals("a log line for the console")));
		// The second-to-last message is the echo of the typed line; the regex drops each section
		// sign with the character after it before comparing.
		assertEquals("> 1+2", queue.get(queue.size() - 2).getMessage().replaceAll("\u00a7.", "").trim());
		assertTrue(queue.get(queue.size() - 1).getMessage().endsWith("= 3"), queue.get(queue.size() - 1).getMessage());
	}
}

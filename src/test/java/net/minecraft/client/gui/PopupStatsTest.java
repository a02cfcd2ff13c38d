/*
 * Covers how a popup built by PopupBuilder reports its close code and results to its listener, and
 * how mining a block in survival feeds the stats counter. start keeps the client in mc and marks
 * its loop as stopped; leaveWorld clears the world and player after each test. The popup test
 * closes the same popup twice, once with Escape and once with a click outside it, and reads the
 * code the listener got each time.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class PopupStatsTest {
	@TempDir
	File gameDir;

	private Minecraft mc;

	@AfterEach
	void leaveWorld() {
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
	}

	private Minecraft start() {
		Minecraft mc = this.mc = HeadlessClient.start(this.gameDir);
		mc.running = false;
		return mc;
	}

	@Test
	void aPopupHandsItsListChoiceAndStatusToItsListener() {
		Minecraft mc = start();
		mc.displayScreen(new ScreenMainMenu());
		Screen parent = mc.currentScreen;
		// Starts at -2, a code neither way of closing uses, so a listener that never ran would be
		// seen.
		int[] status = {-2};
		Map<String, Object> got = new HashMap<>();
		// closeOnEsc(7) and closeOnClickOut(9) give each way of closing its own code, so the test
		// can tell them apart.
		PopupScreen popup = new PopupBuilder(parent, 150)
			.closeOnEsc(7)
			.closeOnClickOut(9)
			.withList("list", 60, new String[] {"a", "b", "c"}, null, 2, true)
			.withOnCloseListener((code, results) -> {
				// The listener runs on each close; putAll overwrites earlier results with the same
				// key.
				status[0] = code;
				got.putAll(results);
			}).build();
		mc.displayScreen(popup);
		popup.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertEquals(7, status[0]);
		// No entry is clicked, so the listener gets 2 for "list", the number passed to withList.
		assertEquals(Map.of("list", 2), got);
		// Closing returns to the screen the popup was built on.
		assertSame(parent, mc.currentScreen);

		mc.displayScreen(popup);
		// The bottom-right pixel of the screen lies outside the popup, so the click-out code 9 is
		// reported.
		popup.mouseClicked(popup.width - 1, popup.height - 1, 0);
		assertEquals(9, status[0]);
	}

	@Test
	void miningABlockInSurvivalCountsItForTheStatsScreen() {
		Minecraft mc = start();
		LevelData levelData = new LevelData("w", 1L, WorldTypeGroups.DEFAULT.getKey());
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = new WorldClient(mc.getSaveFormat().getLevelStorage("w"), levelData, Dimension.OVERWORLD, WorldTypeGroups.DEFAULT.get(Dimension.OVERWORLD));
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		mc.thePlayer.setGamemode(Gamemode.survival);
		// Dirt is placed one below the height findTopSolidBlock returns, so the stat checked below
		// names a known block.
		int y = mc.currentWorld.findTopSolidBlock(0, 0) - 1;
		mc.currentWorld.setBlockWithNotify(0, y, 0, Blocks.DIRT.id());
		// The player stands three blocks above that spot, centred on the column.
		mc.thePlayer.setPos(0.5, y + 3, 0.5);
		assertTrue(mc.playerController.destroyBlock(0, y, 0, Side.TOP, mc.thePlayer));
		// Breaking one dirt block in survival raises the dirt item's "stat_mined" stat from 0 to
		// 1.
		assertEquals(1, mc.statsCounter.readStat(Blocks.DIRT.asItem().getStat("stat_mined")));
	}
}

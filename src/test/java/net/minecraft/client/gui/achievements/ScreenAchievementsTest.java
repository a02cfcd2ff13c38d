/*
 * Opens the achievements screen from the pause menu of a hand-built single-player world and checks
 * the status each achievement shows. openFromPause presses button id 5 of the given pause screen,
 * so that pause object is the screen Escape returns to. Statuses are read once before and once
 * after the inventory screen is shown, which is what the test expects to unlock OPEN_INVENTORY;
 * leaveWorld clears the world and player afterwards.
 */
package net.minecraft.client.gui.achievements;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ScreenPause;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class ScreenAchievementsTest {
	@TempDir
	File gameDir;

	private Minecraft mc;

	@AfterEach
	void leaveWorld() {
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
	}

	/**
	 * Pause -> Achievements, as its button does it.
	 */
	private static ScreenAchievements openFromPause(Minecraft mc, ScreenPause pause) {
		mc.displayScreen(pause);
		// Clicking one pixel inside the button's corner goes through the same mouse path as a real
		// click, instead of calling the action directly.
		ButtonElement button = pause.buttons.stream().filter(b -> b.id == 5).findFirst().orElseThrow();
		pause.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
		return assertInstanceOf(ScreenAchievements.class, mc.currentScreen);
	}

	@Test
	void achievementsListsEachAchievementAsThisCounterHasItAndEscapeReturns() {
		Minecraft mc = this.mc = HeadlessClient.start(this.gameDir);
		LevelData levelData = new LevelData("w", 1L, WorldTypeGroups.DEFAULT.getKey());
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = new WorldClient(mc.getSaveFormat().getLevelStorage("w"), levelData, Dimension.OVERWORLD, WorldTypeGroups.DEFAULT.get(Dimension.OVERWORLD));
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		ScreenPause pause = new ScreenPause();
		ScreenAchievements screen = openFromPause(mc, pause);
		// Compared with a one-element list, so the test expects exactly one achievement in the
		// list and it must read Locked.
		assertEquals(List.of("Locked"), Achievements.achievementList.stream().map(screen::statusOf).toList());
		// Showing the inventory screen is enough to unlock OPEN_INVENTORY; the achievements screen
		// is opened again to read the new status.
		mc.displayScreen(new ScreenInventory(mc.thePlayer));
		screen = openFromPause(mc, pause);
		assertEquals("Unlocked", screen.statusOf(Achievements.OPEN_INVENTORY));
		screen.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		// Escape goes back to the very pause object the screen was opened from, not a new one.
		assertSame(pause, mc.currentScreen);
	}
}

/*
 * In a flat world on a headless client, checks how the single-player controller breaks blocks in
 * each game mode. In survival, startDestroyBlock only begins breaking and leaves the block in
 * place, while destroyBlock removes it and returns true. In creative, startDestroyBlock removes
 * the block at once.
 */
package net.minecraft.client.player.controller;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BreakBlockTest {
	@TempDir
	File gameDir;

	@Test
	void creativeBreaksAtOnceAndSurvivalOnlyThroughDestroyBlock() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.startWorld("Flat", "Flat", 5L, WorldTypeGroups.FLAT);
		// One below the value findTopSolidBlock returns is a filled block, as the next line
		// checks.
		int y = mc.currentWorld.findTopSolidBlock(3, 3) - 1;
		assertNotEquals(0, mc.currentWorld.getBlockId(3, y, 3));

		mc.thePlayer.setGamemode(Gamemode.survival);
		mc.playerController.startDestroyBlock(3, y, 3, Side.TOP, 0.5, 0.5, false);
		// In survival, starting to break a block does not remove it.
		assertNotEquals(0, mc.currentWorld.getBlockId(3, y, 3));
		assertTrue(((PlayerControllerSP) mc.playerController).destroyBlock(3, y, 3, Side.TOP, mc.thePlayer));
		assertEquals(0, mc.currentWorld.getBlockId(3, y, 3));

		mc.thePlayer.setGamemode(Gamemode.creative);
		// A different column is used, so the block tested is still untouched.
		mc.playerController.startDestroyBlock(4, y, 4, Side.TOP, 0.5, 0.5, false);
		assertEquals(0, mc.currentWorld.getBlockId(4, y, 4));
		// The options pages are built once and keep the first game, so no world is left open.
		mc.changeWorld(null);
	}
}

/*
 * Breaks a block in survival in a headless flat world, then places the resulting drop back into
 * the hole. It checks that the block is gone, that the drop arrives as the held stack, and that
 * placing it refills the hole and uses the stack up.
 */
package net.minecraft.client.player.controller;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayBlocksTest {
	@TempDir
	File gameDir;

	@Test
	void survivalBreakGivesTheDropThatPlacingPutsBack() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.startWorld("Flat", "Flat", 5L, WorldTypeGroups.FLAT);
		mc.thePlayer.setGamemode(Gamemode.survival);
		// One below the value findTopSolidBlock returns is a filled block, and that is the one
		// broken here.
		int y = mc.currentWorld.findTopSolidBlock(3, 3) - 1;

		assertTrue(mc.playerController.destroyBlock(3, y, 3, Side.TOP, mc.thePlayer));
		assertEquals(0, mc.currentWorld.getBlockId(3, y, 3));
		// The drop is expected in the currently selected inventory slot.
		ItemStack drop = mc.thePlayer.inventory.getCurrentItem();
		assertNotNull(drop);

		// Placing on the top of the block below fills the hole again and uses the stack up.
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, drop, 3, y - 1, 3, Side.TOP, 0.5, 0.5));
		assertNotEquals(0, mc.currentWorld.getBlockId(3, y, 3));
		assertEquals(0, drop.stackSize);

		// The world is closed again so that no world stays open for later tests on the shared
		// options pages.
		mc.changeWorld(null);
	}
}

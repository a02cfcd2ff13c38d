package net.minecraft.client.gui.container;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Session;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.client.gui.ScreenPaintingPicker;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityChest;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContainerScreensTest {
	@TempDir
	File gameDir;

	private Minecraft startWorld(Gamemode gamemode) {
		Minecraft mc = new Minecraft(this.gameDir, new Session("Player", "-"));
		mc.gameSettings.init();
		mc.createParts(854, 480);
		// The world and player as Minecraft.startWorld makes them, without its loading screen.
		LevelData levelData = new LevelData("w", 1L, WorldTypeGroups.DEFAULT.getKey());
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = new WorldClient(mc.getSaveFormat().getLevelStorage("w"), levelData, Dimension.OVERWORLD, WorldTypeGroups.DEFAULT.get(Dimension.OVERWORLD));
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		mc.thePlayer.setGamemode(gamemode);
		return mc;
	}

	/**
	 * Places the block on the ground under the player and right-clicks it.
	 */
	private static int[] placeAndUse(Minecraft mc, Block<?> block) {
		int x = 0, z = 0;
		int y = mc.currentWorld.findTopSolidBlock(x, z) - 1;
		ItemStack stack = new ItemStack(block, 1, 0);
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, stack, x, y, z, Side.TOP, 0.5, 0.5));
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, null, x, y + 1, z, Side.TOP, 0.5, 0.5));
		return new int[]{x, y + 1, z};
	}

	@Test
	void rightClickingAChestOpensItsScreen() {
		Minecraft mc = startWorld(Gamemode.survival);
		int[] pos = placeAndUse(mc, Blocks.CHEST_PLANKS_OAK);
		assertInstanceOf(ScreenContainer.class, mc.currentScreen);
		assertInstanceOf(TileEntityChest.class, mc.currentWorld.getTileEntity(pos[0], pos[1], pos[2]));
	}
}

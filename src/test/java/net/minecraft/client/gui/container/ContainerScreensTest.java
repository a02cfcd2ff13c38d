/*
 * Tests container and picker screens in a hand-built single-player world: chest and activator
 * slots, the painting and mob pickers, and the creative inventory search. startWorld builds
 * controller, world and player in the given game mode; placeAndUse puts a block on the ground at
 * 0,0 and right-clicks it so its screen opens; clickSlot presses and releases at a slot's position
 * in screen coordinates. Tests then read the chest or tile entity, the held stack and the hotbar
 * to see where items went.
 */
package net.minecraft.client.gui.container;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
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

import net.minecraft.client.gui.ScreenMobPicker;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.player.inventory.menu.MenuInventoryCreative;
import net.minecraft.core.player.inventory.slot.Slot;
import org.lwjgl.input.Keyboard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContainerScreensTest {
	@TempDir
	File gameDir;

	private Minecraft mc;

	// The options pages are made once and keep the first Minecraft; leave it without a world.
	@AfterEach
	void leaveWorld() {
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
	}

	/**
	 * The mode is set last, after initPlayer, so it is the one in force when the test starts.
	 */
	private Minecraft startWorld(Gamemode gamemode) {
		Minecraft mc = this.mc = HeadlessClient.start(this.gameDir);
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
		// y is one below what findTopSolidBlock returns, used as the ground; using the stack on
		// its top places the block at y + 1, and an empty hand on y + 1 then opens it.
		int x = 0, z = 0;
		int y = mc.currentWorld.findTopSolidBlock(x, z) - 1;
		ItemStack stack = new ItemStack(block, 1, 0);
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, stack, x, y, z, Side.TOP, 0.5, 0.5));
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, null, x, y + 1, z, Side.TOP, 0.5, 0.5));
		return new int[]{x, y + 1, z};
	}

	/**
	 * Hotbar slots are read from the start of mainInventory, so index 0 is the first hotbar slot.
	 */
	private static ItemStack hotbar(Minecraft mc, int index) {
		return mc.thePlayer.inventory.mainInventory[index];
	}

	/**
	 * Left-clicks the middle of a slot of the open container screen.
	 */
	private static void clickSlot(Minecraft mc, int slot, int button) {
		ScreenContainerAbstract screen = (ScreenContainerAbstract) mc.currentScreen;
		Slot s = screen.inventorySlots.getSlot(slot);
		// The container panel is centred, so (width - xSize) / 2 is its left edge; with width 427
		// and xSize 176 that is 125, and a slot at x 8 is clicked at 125 + 8 + 8 = 141.
		int x = (screen.width - screen.xSize) / 2 + s.x + 8, y = (screen.height - screen.ySize) / 2 + s.y + 8;
		// Both press and release are sent, since a plain click finishes on release while a shift
		// click acts on the press.
		screen.mouseClicked(x, y, button);
		screen.mouseReleased(x, y, button);
	}

	@Test
	void itemsMoveBetweenAChestAndTheInventory() {
		Minecraft mc = startWorld(Gamemode.survival);
		mc.thePlayer.inventory.mainInventory[0] = new ItemStack(Items.BONE, 5, 0);
		int[] pos = placeAndUse(mc, Blocks.CHEST_PLANKS_OAK);
		ScreenContainer screen = assertInstanceOf(ScreenContainer.class, mc.currentScreen);
		TileEntityChest chest = assertInstanceOf(TileEntityChest.class, mc.currentWorld.getTileEntity(pos[0], pos[1], pos[2]));
		// Chest slots come first, the hotbar last.
		int hotbar0 = screen.inventorySlots.slots.size() - 9;
		// Picks up all 5 bones from hotbar slot 0 and drops them into chest slot 4, leaving the
		// hotbar slot empty.
		clickSlot(mc, hotbar0, 0);
		clickSlot(mc, 4, 0);
		assertNull(hotbar(mc, 0));
		assertEquals(5, chest.getItem(4).stackSize);
		// A right-click (button 1) on the 5 bones lifts 3 and leaves 2; the left-click then puts
		// those 3 back in hotbar slot 0.
		clickSlot(mc, 4, 1);
		clickSlot(mc, hotbar0, 0);
		assertEquals(3, hotbar(mc, 0).stackSize);
		assertEquals(2, chest.getItem(4).stackSize);
	}

	@Test
	void aPlainClickAfterAnEmptyHandedOneAndAShiftPickupStillPutsTheStackDown() {
		Minecraft mc = startWorld(Gamemode.survival);
		int[] pos = placeAndUse(mc, Blocks.CHEST_PLANKS_OAK);
		TileEntityChest chest = (TileEntityChest) mc.currentWorld.getTileEntity(pos[0], pos[1], pos[2]);
		chest.setItem(0, new ItemStack(Items.BONE, 5, 0));
		// An empty-handed click on empty chest slot 1 picks up nothing; the next steps check it
		// leaves no state that blocks the later drop.
		clickSlot(mc, 1, 0);
		// Button 10 is a shift click, which acts on press.
		clickSlot(mc, 0, 10);
		assertEquals(5, mc.thePlayer.inventory.getHeldItemStack().stackSize);
		// The plain click must still put all 5 bones into slot 2, leaving the hand empty.
		clickSlot(mc, 2, 0);
		assertNull(mc.thePlayer.inventory.getHeldItemStack());
		assertEquals(5, chest.getItem(2).stackSize);
	}

	@Test
	void activatorScreenOpensAndRightClickOnAnEmptySlotLocksIt() {
		Minecraft mc = startWorld(Gamemode.survival);
		int[] pos = placeAndUse(mc, Blocks.ACTIVATOR_COBBLE_NETHERRACK);
		assertInstanceOf(ScreenActivator.class, mc.currentScreen);
		TileEntityActivator activator = (TileEntityActivator) mc.currentWorld.getTileEntity(pos[0], pos[1], pos[2]);
		// A right-click on empty activator slot 2 locks only that slot; slot 1 stays unlocked.
		clickSlot(mc, 2, 1);
		assertTrue(activator.locked(2));
		assertFalse(activator.locked(1));
	}

	@Test
	void theChosenPaintingIsTheOnePlaced() {
		Minecraft mc = startWorld(Gamemode.survival);
		ItemStack painting = new ItemStack(Items.PAINTING, 2, 0);
		mc.thePlayer.inventory.mainInventory[0] = painting;
		// Using a painting without a target block opens the picker instead of placing anything.
		mc.playerController.useItem(mc.thePlayer, mc.currentWorld, painting);
		ScreenPaintingPicker picker = assertInstanceOf(ScreenPaintingPicker.class, mc.currentScreen);
		// The painting after the centred one is drawn below it, past the title lines.
		int scale = picker.getScale(picker.width, picker.height);
		ArtType centre = mc.thePlayer.getSelectedArt();
		// With scale 2 and a centred painting 16 high, the click lands at width / 2 - 63 and
		// height / 2 + 47.
		picker.mouseClicked(picker.width / 2 - 32 * scale + 1, picker.height / 2 + centre.sizeY * scale / 2 + 30 + 1, 0);
		assertNull(mc.currentScreen);
		assertEquals(ArtType.getNext(centre), mc.thePlayer.getSelectedArt());
		int y = mc.currentWorld.findTopSolidBlock(0, 0) - 1;
		// Placing on the north side uses the chosen art, and the stack drops from 2 to 1.
		assertTrue(mc.playerController.useItemOn(mc.thePlayer, mc.currentWorld, painting, 0, y, 0, Side.NORTH, 0.5, 0.5));
		EntityPainting placed = (EntityPainting) mc.currentWorld.loadedEntityList.stream().filter(e -> e instanceof EntityPainting).findFirst().orElseThrow();
		assertEquals(ArtType.getNext(centre), placed.art);
		assertEquals(1, painting.stackSize);
	}

	@Test
	void usingASpawnerOpensTheMobPickerAndEscapeKeepsItsMob() {
		Minecraft mc = startWorld(Gamemode.creative);
		int[] pos = placeAndUse(mc, Blocks.MOBSPAWNER);
		TileEntityMobSpawner spawner = (TileEntityMobSpawner) mc.currentWorld.getTileEntity(pos[0], pos[1], pos[2]);
		String mob = spawner.getMobId();
		// The spawner first shows a popup; Escape on it gives way to the mob picker, which closes
		// on its next tick with the mob unchanged.
		PopupScreen popup = assertInstanceOf(PopupScreen.class, mc.currentScreen);
		popup.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertInstanceOf(ScreenMobPicker.class, mc.currentScreen);
		mc.currentScreen.tick();
		assertNull(mc.currentScreen);
		assertEquals(mob, spawner.getMobId());
	}

	@Test
	void creativeSearchNarrowsTheItemsAndAClickedItemGoesToTheHotbar() {
		Minecraft mc = startWorld(Gamemode.creative);
		mc.displayScreen(new ScreenInventoryCreative(mc.thePlayer));
		ScreenInventoryCreative screen = (ScreenInventoryCreative) mc.currentScreen;
		MenuInventoryCreative menu = (MenuInventoryCreative) screen.inventorySlots;
		// maxPage counts the grid's pages, so fewer pages after typing shows the search narrowed
		// the items.
		int all = menu.maxPage;
		screen.keyPressed('t', Keyboard.KEY_T, 0, 0);
		for (char c : "painting".toCharArray()) screen.keyPressed(c, 0, 0, 0);
		assertTrue(menu.maxPage < all);
		// The grid's PAGE_SIZE slots come last in the menu, so grid0 is its first slot.
		int grid0 = menu.slots.size() - MenuInventoryCreative.PAGE_SIZE;
		assertEquals(Items.PAINTING, menu.getSlot(grid0).getItemStack().getItem());
		// An empty second grid slot shows painting is the only item the search left.
		assertNull(menu.getSlot(grid0 + 1).getItemStack());
		clickSlot(mc, grid0, 0);
		// The slot nine before the grid is expected to be hotbar slot 0, where the clicked
		// painting is put down.
		clickSlot(mc, grid0 - 9, 0);
		assertEquals(Items.PAINTING, hotbar(mc, 0).getItem());
	}
}

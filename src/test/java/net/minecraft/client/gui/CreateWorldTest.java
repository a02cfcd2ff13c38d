/*
 * Creates worlds through the select-world and create-world screens of a headless client and checks
 * the save folder, seed, game mode and loading progress that result. start swaps in a loading
 * screen that records the highest percentage instead of drawing, so a test can see that loading
 * reached 100. openCreateWorld reaches the create screen by pressing the select screen's second
 * button; createWorld then focuses the name and seed fields by clicking where they are drawn,
 * types into them, cycles the game mode and confirms with Return. The last test calls the
 * folder-name helper directly on a SaveFormatFolder in the temporary folder.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.SaveFormatFolder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class CreateWorldTest {
	@TempDir
	File gameDir;

	/**
	 * Keeps the highest percentage reported instead of drawing it.
	 */
	static class RecordingLoadingScreen extends HeadlessClient.SilentLoadingScreen {
		/**
		 * Starts below any real progress, so the first report, even 0, replaces it.
		 */
		int percentage = -1;

		RecordingLoadingScreen(Minecraft mc) {
			super(mc);
		}

		@Override
		public void progressStagePercentage(int progress) {
			// Keeping the maximum means a later, lower stage report cannot hide that 100 was
			// reached.
			this.percentage = Math.max(this.percentage, progress);
		}
	}

	/**
	 * The click comes first so the field under that point takes the focus; each char is then sent
	 * with key code 0, as plain typed text.
	 */
	private static void type(Screen screen, int x, int y, String text) {
		screen.mouseClicked(x, y, 0);
		for (char c : text.toCharArray()) screen.keyPressed(c, 0, 0, 0);
	}

	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.loadingScreen = new RecordingLoadingScreen(mc);
		return mc;
	}

	private static Screen openCreateWorld(Minecraft mc) {
		mc.displayScreen(new ScreenSelectWorld(null));
		// The button at index 1 of the select-world screen is the one that opens world creation;
		// the assertion fails if another screen opens.
		mc.currentScreen.buttonClicked(mc.currentScreen.buttons.get(1));
		return assertInstanceOf(ScreenCreateWorld.class, mc.currentScreen);
	}

	private static void createWorld(Minecraft mc, String name, String seed, int gamemodeClicks) {
		Screen screen = openCreateWorld(mc);
		// The name field is taken to sit 65 pixels down and the seed field 105, both 90 pixels
		// left of the centre.
		type(screen, screen.width / 2 - 90, 65, name);
		type(screen, screen.width / 2 - 90, 105, seed);
		// Each press of the button at index 2 steps the game mode once; the tests use one press
		// for creative and none for survival.
		for (int i = 0; i < gamemodeClicks; i++) screen.buttonClicked(screen.buttons.get(2));
		screen.keyPressed('\r', Keyboard.KEY_RETURN, 0, 0);
	}

	@Test
	void createWorldStartsItInItsFolderWithTheSeedAndGameMode() {
		Minecraft mc = start();
		createWorld(mc, "Alpha", "42", 1);
		assertTrue(new File(this.gameDir, "saves/Alpha/level.dat").isFile());
		assertEquals(42L, mc.currentWorld.getRandomSeed());
		assertEquals(Gamemode.creative, mc.thePlayer.getGamemode());
		assertTrue(mc.currentWorld.loadedEntityList.contains(mc.thePlayer));
		assertEquals(100, ((RecordingLoadingScreen) mc.loadingScreen).percentage);
		assertNull(mc.currentScreen);

		// Leaving the world lets the same name be typed again; since saves/Alpha already exists,
		// the second world must land in "Alpha (1)".
		mc.changeWorld(null);
		createWorld(mc, "Alpha", "not a number", 0);
		assertTrue(new File(this.gameDir, "saves/Alpha (1)/level.dat").isFile());
		// A seed that does not parse as a number becomes the String hashCode of the text.
		assertEquals("not a number".hashCode(), mc.currentWorld.getRandomSeed());
		assertEquals(Gamemode.survival, mc.thePlayer.getGamemode());
		mc.changeWorld(null);
	}

	@Test
	void randomNameButtonNamesTheWorldFromTheLanguage() {
		Minecraft mc = start();
		Screen screen = openCreateWorld(mc);
		// The button at index 5 fills the name field; Return then creates the world under that
		// name.
		screen.buttonClicked(screen.buttons.get(5));
		screen.keyPressed('\r', Keyboard.KEY_RETURN, 0, 0);
		// A blank name would have saved the world as "New World".
		String[] saves = new File(this.gameDir, "saves").list();
		assertEquals(1, saves.length);
		assertNotEquals("New World", saves[0]);
		mc.changeWorld(null);
	}

	@Test
	void unusedFolderNameAddsTheFirstFreeNumberToTheBaseName() throws Exception {
		SaveFormatFolder saves = new SaveFormatFolder(new File(this.gameDir, "saves"));
		assertEquals("World", ScreenCreateWorld.generateUnusedFolderName(saves, "World"));
		// Saving level data under a folder name is what makes that name taken for the helper.
		saves.getLevelStorage("World").saveLevelData(new LevelData("World", 1L, "default"));
		saves.getLevelStorage("World (1)").saveLevelData(new LevelData("World", 2L, "default"));
		// With World and World (1) both taken, the first free number is 2, giving "World (2)".
		assertEquals("World (2)", ScreenCreateWorld.generateUnusedFolderName(saves, "World"));
		// The number is added to the base as given, so a base already ending in "(1)" gets a
		// second suffix instead of having its own number raised.
		assertEquals("World (1) (1)", ScreenCreateWorld.generateUnusedFolderName(saves, "World (1)"));
	}
}

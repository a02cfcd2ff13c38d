/*
 * Drives the options screen of a headless client the way a player would. Before each test the
 * title menu's button with id 0 is clicked, which must open ScreenOptions. The tests then click
 * page-list rows, hand clicks straight to option components and type through the current screen.
 * The checks cover the shared GameSettings, the options.txt written into the temporary game
 * folder, key bindings and the static ScreenOptions.pickingKeyBinding. State carries over between
 * tests, so the key binding and language tests set back what they change.
 */
package net.minecraft.client.gui.options;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.lang.I18n;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/**
 * Settings, key bindings and pages are statics, so one client serves every test here. The screen
 * is not rendered, so its panes have no width: the page list answers at x 0 and components are
 * clicked directly, in the coordinates ScreenOptions hands them.
 */
class ScreenOptionsTest {
	/**
	 * Static so that one folder lasts for the whole class; the client started once in start keeps
	 * reading and writing options.txt here.
	 */
	@TempDir
	static Path gameDir;
	static Minecraft mc;

	@BeforeAll
	static void start() {
		mc = HeadlessClient.start(gameDir.toFile());
	}

	@BeforeEach
	void openFromTitleScreen() {
		mc.displayScreen(new ScreenMainMenu());
		// Clicks one pixel inside the corner of the menu button with id 0; the assertion below
		// requires that this button opens ScreenOptions.
		for (ButtonElement button : mc.currentScreen.buttons) {
			if (button.id == 0) mc.currentScreen.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
		}
		assertInstanceOf(ScreenOptions.class, mc.currentScreen);
	}

	/** Clicks the page list row of a page; with 9 pages the list is centred from y 28. */
	private static void openPage(int index) {
		// Each page row is 20 high and the click lands 5 into it: for example, page 4 gives y = 28
		// + 80 + 5 = 113.
		mc.currentScreen.mouseClicked(0, 28 + 20 * index + 5, 0);
	}

	/** Clicks the control of a category's row, as OptionsCategory hands it on (header 24, rows 24). */
	private static void clickRow(OptionsComponent category, int row) {
		// The default x is 16 + 101 + 5 = 122, where these tests expect a row's control to sit.
		clickRow(category, row, 16 + 101 + 5);
	}

	private static void clickRow(OptionsComponent category, int row, int x) {
		// Rows sit below a 24-high header, and the click lands 10 into the row: row 3 gives y = 24
		// + 72 + 10 = 106. The width passed is 289.
		category.onMouseClick(0, 0, 0, 289, x, 24 + 24 * row + 10);
	}

	@Test
	void toggleIsSavedWhenLeavingAndReadBack() throws Exception {
		GameSettings s = mc.gameSettings;
		boolean before = s.autoHit.value;
		// Row 3 of the General page's first category is the autoHit switch, as the assertion on
		// the next line shows.
		clickRow(OptionsPages.GENERAL.getComponents().get(0), 3);
		assertEquals(!before, s.autoHit.value);

		// Escape leaves for the main menu, and leaving writes options.txt; the next line looks for
		// the exact "autoHit:<value>" line.
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertInstanceOf(ScreenMainMenu.class, mc.currentScreen);
		assertTrue(Files.readAllLines(new File(gameDir.toFile(), "options.txt").toPath()).contains("autoHit:" + !before));
		// The value is put back in memory first, so that loadOptions can only restore the flipped
		// value by reading it from the file. autoHit stays flipped after this test.
		s.autoHit.value = before;
		s.loadOptions();
		assertEquals(!before, s.autoHit.value);
	}

	@Test
	void searchFieldNarrowsTheListAndEmptyClearsIt() {
		// Page 8 is the search page: y = 28 + 160 + 5 = 193.
		openPage(8);
		OptionsComponent search = OptionsPages.SEARCH.getComponents().get(0);
		int empty = search.getHeight();
		// Clicking at (1, 1) inside the search component focuses its field, so the typed keys
		// below reach it through the screen.
		search.onMouseClick(0, 0, 0, 289, 1, 1);
		for (char c : "bobview".toCharArray()) mc.currentScreen.keyPressed(c, Keyboard.KEY_NONE, 0, 0);
		// General and accessibility both list the view bobbing switch: two page headers, two
		// category headers and two rows.
		assertEquals(empty + 6 * 24, search.getHeight());

		// The query becomes "bobviewq", which matches nothing, so the list shrinks back to its
		// empty height.
		for (char c : "q".toCharArray()) mc.currentScreen.keyPressed(c, Keyboard.KEY_NONE, 0, 0);
		assertEquals(empty, search.getHeight());
		// Eight backspaces remove all of "bobviewq", and an empty query lists nothing either.
		for (int i = 0; i < 8; i++) mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_BACK, 0, 0);
		assertEquals(empty, search.getHeight());
	}

	@Test
	void searchMatchesTranslatedOrKeyNamesIgnoringCase() {
		OptionsCategory gameplay = (OptionsCategory) OptionsPages.GENERAL.getComponents().get(0);
		// One 24-high category header plus one 24-high matching row.
		assertEquals(24 + 24, gameplay.filter("BOBVIEW").getHeight());
		// "options." matches six rows of this category: the header plus 6 × 24.
		assertEquals(24 + 6 * 24, gameplay.filter("options.").getHeight());
		// When nothing matches, filter returns null rather than an empty category.
		assertNull(gameplay.filter("nothing like this"));
	}

	@Test
	void rebindingTakesTheNextKeyAndMayShareIt() {
		GameSettings s = mc.gameSettings;
		// Page 4 holds the controls; index 3 below is its fourth category, whose row 1 is
		// keyInteract.
		openPage(4);
		OptionsComponent interactions = OptionsPages.CONTROLS.getComponents().get(3);

		clickRow(interactions, 1);
		assertSame(s.keyInteract, ScreenOptions.pickingKeyBinding);
		// Escape while a key is being picked only cancels the pick: the screen stays open and the
		// binding keeps mouse button 1.
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertInstanceOf(ScreenOptions.class, mc.currentScreen);
		assertNull(ScreenOptions.pickingKeyBinding);
		assertTrue(s.keyInteract.isMouseButton(1));

		clickRow(interactions, 1);
		// W is accepted although keyForward already uses it; both bindings then hold W.
		mc.currentScreen.keyPressed('w', Keyboard.KEY_W, 0, 0);
		assertTrue(s.keyInteract.isKeyboardKey(Keyboard.KEY_W));
		assertTrue(s.keyForward.isKeyboardKey(Keyboard.KEY_W));
		assertFalse(s.keyInteract.isDefault());

		clickRow(interactions, 1);
		// A mouse click while picking binds a mouse button, which may also be shared, here with
		// keyPickBlock.
		mc.currentScreen.mouseClicked(0, 0, 2);
		assertSame(InputDevice.mouse, s.keyInteract.getInputDevice());
		assertTrue(s.keyPickBlock.isMouseButton(2) && s.keyInteract.isMouseButton(2));
		// Bindings are static and shared with the later tests, so this one is put back.
		s.keyInteract.resetToDefault();
	}

	@Test
	void unlockAllWithoutAWorldLeavesTheScreenOpen() {
		// Clicks row 3 of the Debug page's fourth category at mid-width, 289 / 2 = 144. With no
		// world loaded, the screen must stay open.
		clickRow(OptionsPages.DEBUG.getComponents().get(3), 3, 289 / 2);
		assertInstanceOf(ScreenOptions.class, mc.currentScreen);
	}

	@Test
	void tooltipStyleSliderMovesToTheSecondShippedStyle() {
		// Loads the tooltip styles from the texture packs first, so that the slider has styles to
		// step through.
		TooltipElement.reloadStyles(mc.texturePackList);
		// The click lands at x = 16 + 101 + 140 = 257 on the slider's row.
		clickRow(OptionsPages.GENERAL.getComponents().get(1), 3, 16 + 101 + 140);
		assertEquals("classic", mc.gameSettings.tooltipStyle.value);
	}

	@Test
	void languageAddedToTheFolderIsChosenAndKept() throws Exception {
		// The language file must exist before the language page is opened so that it can list it.
		// The file holds the single key shown on the options button.
		Files.writeString(Files.createDirectories(gameDir.resolve("languages")).resolve("xx_XX.lang"), "gui.main_menu.button.options=Optionen\n");
		openPage(7);
		// The click lands at y = 24 + 22 + 5 = 51 in the language list.
		OptionsPages.LANGUAGE.getComponents().get(1).onMouseClick(0, 0, 0, 289, 20, 24 + 22 + 5);
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		// The label and the file check are captured before English is restored, and they are
		// asserted only afterwards, so even a failed check leaves the shared client in en_US.
		String label = mc.currentScreen.buttons.stream().filter(b -> b.id == 0).findFirst().get().displayString;
		boolean kept = Files.readAllLines(gameDir.resolve("options.txt")).contains("language:xx_XX");
		mc.gameSettings.language.set("en_US");
		I18n.getInstance().reload("en_US");
		assertEquals("Optionen", label);
		assertTrue(kept);
	}
}

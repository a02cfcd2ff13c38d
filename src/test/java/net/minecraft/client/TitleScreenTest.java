/*
 * Drives the title screen of a headless client started in a fresh temporary game folder, through
 * the screen's own click and key handlers rather than real input. Each test opens the main menu
 * through start, then checks which screen or HUD is current afterwards, or what options.txt holds
 * once saveOptions has written it. click finds a button by id and presses one pixel inside its
 * top-left corner, so it lands on the button wherever the screen placed it.
 */
package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.hud.HudIngameDoom;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class TitleScreenTest {
	@TempDir
	File gameDir;

	/**
	 * Every test begins on the main menu, so the helpers below always find a current screen to act
	 * on.
	 */
	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.displayScreen(new ScreenMainMenu());
		return mc;
	}

	/**
	 * Fails the test instead of doing nothing when no button has the id, so a renumbered button
	 * shows up here as a failure.
	 */
	private static void click(Minecraft mc, int id) {
		for (ButtonElement button : mc.currentScreen.buttons) {
			if (button.id == id) {
				mc.currentScreen.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
				return;
			}
		}
		fail("no button " + id);
	}

	@Test
	void optionsButtonOpensOptionsAndEscapeComesBack() {
		Minecraft mc = start();
		click(mc, 0);
		assertInstanceOf(ScreenOptions.class, mc.currentScreen);
		// Escape is sent as a key code with a zero character, not as typed text.
		mc.currentScreen.keyPressed((char) 0, Keyboard.KEY_ESCAPE, 0, 0);
		assertInstanceOf(ScreenMainMenu.class, mc.currentScreen);
	}

	@Test
	void logoClickTogglesRetroLogoAndIsSavedInOptions() throws Exception {
		Minecraft mc = start();
		boolean before = mc.gameSettings.alphaMenu.value;
		// The point at half the width and 50 pixels down is taken to be on the logo; the test
		// holds only while the logo covers that spot.
		mc.currentScreen.mouseClicked(mc.currentScreen.width / 2, 50, 0);
		assertEquals(!before, mc.gameSettings.alphaMenu.value);
		mc.gameSettings.saveOptions();
		// The setting is written under the key "old", so the file must hold "old:true" or
		// "old:false", the opposite of the value before the click.
		assertTrue(Files.readAllLines(new File(this.gameDir, "options.txt").toPath()).contains("old:" + !before));
	}

	@Test
	void keyChainSwapsTheHud() {
		Minecraft mc = start();
		// Eleven key codes pressed in this order, the last one Return; the HUD is checked only
		// after the whole chain.
		int[] chain = {Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_I, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_O, Keyboard.KEY_P, Keyboard.KEY_D, Keyboard.KEY_RETURN};
		for (int key : chain) mc.currentScreen.keyPressed((char) 0, key, 0, 0);
		assertInstanceOf(HudIngameDoom.class, mc.hudIngame);
	}

	@Test
	void resizedWindowSizeIsSavedForTheNextStart() throws Exception {
		Minecraft mc = start();
		// The new size is written as two separate lines, windowWidth:1000 and windowHeight:600.
		mc.resize(1000, 600);
		mc.gameSettings.saveOptions();
		assertTrue(Files.readAllLines(new File(this.gameDir, "options.txt").toPath()).containsAll(java.util.List.of("windowWidth:1000", "windowHeight:600")));
	}
}

/*
 * Tests where the HUD places its components and how it loads, saves and rejects layouts.
 * HudComponents.INSTANCE is a singleton shared by every test and every client start, so each
 * test's layout is reset to the default string afterwards. A layout string holds entries split by
 * ';', each a key, a layout kind and that kind's arguments after '/'. place asks a component's
 * layout for its position on the full scaled screen. Tests start a headless client in a temporary
 * game directory, sometimes with a prepared options.txt, and compare positions against hand-worked
 * numbers.
 */
package net.minecraft.client.gui.hud;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.ScreenHudDesigner;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudComponentsTest {
	/**
	 * Must equal HudComponents.DEFAULT_LAYOUT, which one test asserts.
	 */
	private static final String DEFAULT_LAYOUT = "hotbar/snap/null,BOTTOM_CENTER,BOTTOM_CENTER;health/snap/hotbar,TOP_LEFT,BOTTOM_LEFT;log/snap/null,BOTTOM_RIGHT,BOTTOM_RIGHT";

	@TempDir
	File gameDir;

	@AfterEach
	void restoreLayout() {
		// Without this a layout changed by one test would carry into the next.
		HudComponents.INSTANCE.fromSettingsString(DEFAULT_LAYOUT);
	}

	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		return mc;
	}

	/**
	 * Where the HUD draws a component: its layout on the screen that HudIngame hands it.
	 */
	private static int[] place(Minecraft mc, String key) {
		HudComponent component = HudComponents.INSTANCE.getComponent(key);
		int width = mc.resolution.getScaledWidthScreenCoords();
		int height = mc.resolution.getScaledHeightScreenCoords();
		return new int[] {component.getLayout().getComponentX(mc, component, width), component.getLayout().getComponentY(mc, component, height)};
	}

	@Test
	void hudDrawsItsComponentsWhereTheirLayoutsPutThemAndFollowsTheWindow() {
		Minecraft mc = start();
		mc.gameSettings.developerMode.value = true;
		List<String> drawn = HudComponents.INSTANCE.getComponents().stream().map(HudComponent::getKey).toList();
		// With developer mode on, all three components are drawn in this order.
		assertEquals(List.of("hotbar", "health", "log"), drawn);
		// 427 x 240: the hotbar (182 x 22) at the bottom centre, health (82 x 14) on its top-left
		// corner, the log (244 x 44) in the bottom-right corner.
		assertArrayEquals(new int[] {122, 218}, place(mc, "hotbar"));
		// Health is 14 px tall, so its bottom meets the hotbar's top: 218 - 14 = 204.
		assertArrayEquals(new int[] {122, 204}, place(mc, "health"));
		// 427 - 244 = 183 and 240 - 44 = 196.
		assertArrayEquals(new int[] {183, 196}, place(mc, "log"));
		mc.resize(1200, 700);
		// The scaled screen becomes 600 x 350: (600 - 182) / 2 = 209 and 350 - 22 = 328.
		assertArrayEquals(new int[] {209, 328}, place(mc, "hotbar"));
		assertArrayEquals(new int[] {356, 306}, place(mc, "log"));
	}

	@Test
	void logComponentIsDrawnOnlyInDeveloperMode() {
		Minecraft mc = start();
		mc.gameSettings.developerMode.value = false;
		// With developer mode off the log is left out of the component list.
		assertNull(HudComponents.INSTANCE.getComponents().stream().filter(c -> c.getKey().equals("log")).findAny().orElse(null));
	}

	@Test
	void savedLayoutIsReadFromOptionsAndWrittenBack() throws Exception {
		// Hotbar at half the width by its top centre: 213 - 91 = 122, y 0; health hangs under it
		// at 22; log at half the height by its right edge: 120 - 22 = 98.
		String saved = "hotbar/absolute/0.5,0.0,TOP_CENTER;health/snap/hotbar,BOTTOM_LEFT,TOP_LEFT;log/absolute/1.0,0.5,CENTER_RIGHT";
		// The options file is written before start so the client reads it while starting.
		Files.writeString(new File(this.gameDir, "options.txt").toPath(), "hudLayout:" + saved + "\n");
		Minecraft mc = start();
		assertArrayEquals(new int[] {122, 0}, place(mc, "hotbar"));
		assertArrayEquals(new int[] {122, 22}, place(mc, "health"));
		assertArrayEquals(new int[] {183, 98}, place(mc, "log"));
		// Loading a saved layout leaves the default constant unchanged.
		assertEquals(DEFAULT_LAYOUT, HudComponents.DEFAULT_LAYOUT);
		mc.gameSettings.saveOptions();
		// Saving writes the loaded layout string back as it was read.
		assertTrue(Files.readAllLines(new File(this.gameDir, "options.txt").toPath()).contains("hudLayout:" + saved));
	}

	@Test
	void designerDraggingTheHotbarOverDoneStillLetsDoneSaveItForTheNextStart() {
		Minecraft mc = start();
		ScreenHudDesigner designer = new ScreenHudDesigner(null);
		mc.displayScreen(designer);
		// The first button is Done.
		ButtonElement done = designer.buttons.get(0);
		// Pressed inside the hotbar at 122, 218 and dropped with its corner on Done's.
		designer.mouseClicked(132, 223, 0);
		designer.mouseReleased(done.xPosition + 10, done.yPosition + 5, 0);
		// Done still receives this click after the hotbar was dropped over it, and the screen
		// closes.
		designer.mouseClicked(done.xPosition + 20, done.yPosition + 5, 0);
		assertNotSame(designer, mc.currentScreen);
		// Resetting the in-memory layout makes the second start prove the layout came from
		// options.txt.
		HudComponents.INSTANCE.fromSettingsString(DEFAULT_LAYOUT);
		mc = start();
		assertTrue(HudComponents.INSTANCE.toSettingsString().startsWith("hotbar/absolute/"));
		assertArrayEquals(new int[] {done.xPosition, done.yPosition}, place(mc, "hotbar"));
	}

	@Test
	void brokenEntriesAndSnapLoopsLeaveTheLayoutAsItWas() {
		start();
		// Each entry is broken: hotbar snaps to health while the default has health snap to
		// hotbar, absolute lacks arguments, NOWHERE is no anchor, circle is no layout kind,
		// compass is no component, and a bare key has no layout.
		HudComponents.INSTANCE.fromSettingsString(String.join(";",
			"hotbar/snap/health,TOP_LEFT,BOTTOM_LEFT",
			"log/absolute/0.5",
			"log/snap/null,NOWHERE,TOP_LEFT",
			"health/circle/null,TOP_LEFT,TOP_LEFT",
			"compass/snap/null,TOP_LEFT,TOP_LEFT",
			"log"));
		// The whole string is rejected; not even one entry is applied.
		assertEquals(DEFAULT_LAYOUT, HudComponents.INSTANCE.toSettingsString());
	}
}

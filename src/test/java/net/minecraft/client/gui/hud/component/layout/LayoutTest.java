/*
 * Tests LayoutSnap and LayoutAbsolute positions on a screen shrunk by padding. box makes a stub
 * component of a given size that is always enabled and visible and draws nothing. place hands the
 * layout the padded 397 x 210 size, and the positions it returns already include the 15 px padding
 * offset. Each test starts a new client and sets the padding setting before placing anything.
 */
package net.minecraft.client.gui.hud.component.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * On a 427 x 240 GUI with screen padding 0.5 (15 px), HudIngame hands the layouts a 397 x 210
 * screen.
 */
class LayoutTest {
	/**
	 * 427 - 2 * 15 = 397, and 240 - 2 * 15 = 210.
	 */
	private static final int SCREEN_WIDTH = 397;
	private static final int SCREEN_HEIGHT = 210;

	@TempDir
	File gameDir;

	private Minecraft mc;

	@BeforeEach
	void start() {
		this.mc = HeadlessClient.start(this.gameDir);
		// Set for each new client, since every test starts its own.
		this.mc.gameSettings.screenPadding.value = 0.5F;
	}

	private static HudComponent box(int width, int height, Layout layout) {
		return new HudComponent("box", width, height, layout) {
			public boolean isEnabled(Minecraft mc) {
				return true;
			}

			public boolean isVisible(Minecraft mc) {
				return true;
			}

			public void render(Minecraft mc, HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
			}

			public void renderPreview(Minecraft mc, Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
			}
		};
	}

	private int[] place(HudComponent component) {
		// Unlike HudComponentsTest's place, this hands over the padded size, not the scaled window
		// size.
		return new int[] {component.getLayout().getComponentX(this.mc, component, SCREEN_WIDTH), component.getLayout().getComponentY(this.mc, component, SCREEN_HEIGHT)};
	}

	@Test
	void snapWithoutParentPutsTheComponentsAnchorOnTheScreensAnchorInsideThePadding() {
		assertArrayEquals(new int[] {15, 15}, place(box(100, 20, new LayoutSnap(null, ComponentAnchor.TOP_LEFT, ComponentAnchor.TOP_LEFT))));
		// Centre: (397 - 100) / 2 = 148 plus 15 is 163, and (210 - 20) / 2 = 95 plus 15 is 110.
		assertArrayEquals(new int[] {163, 110}, place(box(100, 20, new LayoutSnap(null, ComponentAnchor.CENTER, ComponentAnchor.CENTER))));
		// The bottom-right corner ends 15 px from the GUI's: 427 - 15 - 100 and 240 - 15 - 20.
		assertArrayEquals(new int[] {312, 205}, place(box(100, 20, new LayoutSnap(null, ComponentAnchor.BOTTOM_RIGHT, ComponentAnchor.BOTTOM_RIGHT))));
		// A component anchored by its top-left corner to the screen's bottom-right leaves it.
		assertArrayEquals(new int[] {412, 225}, place(box(100, 20, new LayoutSnap(null, ComponentAnchor.BOTTOM_RIGHT, ComponentAnchor.TOP_LEFT))));
	}

	@Test
	void snapToParentJoinsTheTwoAnchorsAndPadsOnlyOnce() {
		HudComponent parent = box(100, 20, new LayoutSnap(null, ComponentAnchor.BOTTOM_CENTER, ComponentAnchor.BOTTOM_CENTER));
		// (397 - 100) / 2 + 15 = 163 and 210 - 20 + 15 = 205.
		assertArrayEquals(new int[] {163, 205}, place(parent));
		HudComponent above = box(50, 10, new LayoutSnap(parent, ComponentAnchor.TOP_CENTER, ComponentAnchor.BOTTOM_CENTER));
		// The parent's top centre is (213, 205); the 50 x 10 box puts its bottom centre there: 213
		// - 25 = 188 and 205 - 10 = 195, with no second padding added.
		assertArrayEquals(new int[] {188, 195}, place(above));
		HudComponent right = box(30, 40, new LayoutSnap(above, ComponentAnchor.CENTER_RIGHT, ComponentAnchor.CENTER_LEFT));
		// The centre-right of the box above is (238, 200); this 40 px tall box centres its left
		// edge there: 200 - 20 = 180.
		assertArrayEquals(new int[] {238, 180}, place(right));
	}

	@Test
	void absolutePositionIsAFractionOfTheScreenFromTheComponentsAnchor() {
		// Fraction zero from the top-left corner leaves just the padding.
		assertArrayEquals(new int[] {15, 15}, place(box(100, 20, new LayoutAbsolute(0.0F, 0.0F, ComponentAnchor.TOP_LEFT))));
		// 0.25 of 397 is 99.25, cut to 99, less half the width, plus the padding.
		assertArrayEquals(new int[] {64, 110}, place(box(100, 20, new LayoutAbsolute(0.25F, 0.5F, ComponentAnchor.CENTER))));
		// 397 - 100 + 15 = 312 and 210 - 20 + 15 = 205, the same as snapping bottom-right to
		// bottom-right.
		assertArrayEquals(new int[] {312, 205}, place(box(100, 20, new LayoutAbsolute(1.0F, 1.0F, ComponentAnchor.BOTTOM_RIGHT))));
	}
}

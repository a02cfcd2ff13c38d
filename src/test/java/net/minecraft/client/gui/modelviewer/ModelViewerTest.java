/*
 * Tests the model viewer screen in a static empty world with the player standing still. The world,
 * player and particle engine are set up once and never reset, so each test opens a new screen and
 * reads the world as that screen leaves it. open reaches a category by pressing button 2 a given
 * number of times, click presses a plain button by id, shownBlock reads the block above the
 * player's feet and shownMob finds the first mob that is not the player. Tests check that the
 * chosen block, entity or particle shows and follows the screen's controls.
 */
package net.minecraft.client.gui.modelviewer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.monster.MobZombie;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class ModelViewerTest {
	@TempDir
	static File gameDir;

	static Minecraft mc;

	// The empty world and player as the options' model viewer button makes them, without the
	// loading screen.
	@BeforeAll
	static void enterViewerWorld() {
		mc = HeadlessClient.start(gameDir);
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = WorldClient.EMPTY_WORLD;
		// The particle engine must use this world so that countParticles sees what the screen
		// spawns.
		mc.particleEngine.setWorld(mc.currentWorld);
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		mc.thePlayer.moveTo(0.5, 1.62, 0.5, 0.0F, 0.0F);
		// The player joins the world, so shownMob has to skip it in loadedEntityList.
		mc.currentWorld.entityJoinedWorld(mc.thePlayer);
	}

	private static ScreenModelViewer open(int category) {
		mc.displayScreen(new ScreenModelViewer());
		// Button 2 steps the category: 0 blocks, 1 entities, 2 particles in these tests.
		for (int i = 0; i < category; i++) click(2);
		return (ScreenModelViewer) mc.currentScreen;
	}

	private static void click(int id) {
		for (ButtonElement button : mc.currentScreen.buttons) {
			// Text cycle elements are skipped even when their id matches, so the press lands on a
			// plain button.
			if (button.id == id && !(button instanceof TextCycleElement)) {
				mc.currentScreen.mouseClicked(button.xPosition + 1, button.yPosition + 1, 0);
				return;
			}
		}
		fail("no button " + id);
	}

	private static int shownBlock() {
		PlayerLocal p = mc.thePlayer;
		// With the player at 0.5, 1.62, 0.5 this reads the block at 0, 2, 0.
		return mc.currentWorld.getBlockId((int) p.x, (int) p.y + 1, (int) p.z);
	}

	private static Mob shownMob() {
		for (Entity e : mc.currentWorld.loadedEntityList) {
			if (e instanceof Mob && e != mc.thePlayer) return (Mob) e;
		}
		return null;
	}

	@Test
	void blockCategoryShowsTheChosenBlockInFrontOfTheStillPlayer() {
		ScreenModelViewer screen = open(0);
		// The block category starts on block id 1.
		assertEquals(1, shownBlock());
		TextCycleElement<?> idField = (TextCycleElement<?>) screen.buttons.stream().filter(b -> b instanceof TextCycleElement).findFirst().get();
		// A click at the field's right edge steps the id forward once.
		screen.mouseClicked(idField.xPosition + idField.width - 1, idField.yPosition + 1, 0);
		assertEquals(ScreenModelViewer.cycleBlockId(1, 1), shownBlock());
		// Twenty ticks leave the block unchanged.
		for (int i = 0; i < 20; i++) mc.thePlayer.tick();
		assertEquals(ScreenModelViewer.cycleBlockId(1, 1), shownBlock());
	}

	@Test
	void entityCategoryShowsOneEntityAtATime() {
		open(1);
		assertInstanceOf(MobZombie.class, shownMob());
		// Button 4 picks another entity; a mob is still shown, and it is no zombie.
		click(4);
		assertNotNull(shownMob());
		assertFalse(shownMob() instanceof MobZombie);
	}

	@Test
	void particleCategorySpawnsTheChosenParticleEachTick() {
		ScreenModelViewer screen = open(2);
		screen.tick();
		// One tick spawns one particle.
		assertEquals(1, mc.particleEngine.countParticles());
		click(4);
		screen.tick();
		screen.tick();
		// After switching and two more ticks the count is two, not three.
		assertEquals(2, mc.particleEngine.countParticles());
	}

	@Test
	void anItemIdTypedPastTheLastItemStillSpawns() {
		ScreenModelViewer screen = open(2);
		TextCycleElement<?> idField = null;
		// The item particle starts on the first item id, 16384.
		for (int i = 0; i < 40 && idField == null; i++) {
			click(4);
			idField = (TextCycleElement<?>) screen.buttons.stream().filter(b -> b instanceof TextCycleElement<?> t && t.textField.getText().equals("16384")).findFirst().orElse(null);
		}
		// A click in the field's middle focuses it so the typed digits reach it.
		screen.mouseClicked(idField.xPosition + idField.width / 2, idField.yPosition + 1, 0);
		for (char c : "99999".toCharArray()) screen.keyPressed(c, Keyboard.KEY_NONE, 0, 0);
		int before = mc.particleEngine.countParticles();
		screen.tick();
		// The tick still adds one particle.
		assertEquals(before + 1, mc.particleEngine.countParticles());
	}
}

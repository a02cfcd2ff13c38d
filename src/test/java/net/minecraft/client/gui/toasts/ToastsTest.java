/*
 * Tests the toast HUD of a headless client. One test builds a world by hand, opens the inventory
 * and expects the achievement toast. The other tests queue ProgressToast instances, whose
 * animation progress the test sets, and call render(0.0F) to advance the queue frame by frame.
 * They watch when toasts start, end, wait or are removed. Each test starts its own client in its
 * own folder, and leaveWorld clears the world and the player afterwards.
 */
package net.minecraft.client.gui.toasts;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToastsTest {
	@TempDir
	File gameDir;

	/**
	 * Kept in a field so that leaveWorld can reach the client the test started.
	 */
	private Minecraft mc;

	// The options pages are made once and keep the first Minecraft; leave it without a world.
	@AfterEach
	void leaveWorld() {
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
	}

	private Minecraft start() {
		Minecraft mc = this.mc = HeadlessClient.start(this.gameDir);
		return mc;
	}

	/**
	 * A toast whose animation progress the test sets; toasts with the same name are equivalent.
	 */
	private static class ProgressToast implements IToastable {
		final String name;
		/**
		 * A value inside 0 to 1 keeps a toast shown until the test moves it out of that range.
		 */
		double progress = 0.5D;
		/**
		 * Counts the calls to onToastStart and onToastEnd. These let tests check that a waiting
		 * toast never started and that an ended toast ended once.
		 */
		int starts = 0;
		int ends = 0;

		ProgressToast(String name) {
			this.name = name;
		}

		public boolean messageOnly(long runtime) {
			return true;
		}

		public String getTitle(long runtime) {
			return this.name;
		}

		public int nameColor(long runtime) {
			return 0xFFFFFFFF;
		}

		public String getMessage(long runtime) {
			return this.name;
		}

		public int descriptionColor(long runtime) {
			return 0xFFFFFFFF;
		}

		public double getAnimationProgress(long runtime) {
			return this.progress;
		}

		public String getTexture(long runtime) {
			return "minecraft:gui/toast";
		}

		public void onToastStart() {
			this.starts++;
		}

		public void onToastEnd() {
			this.ends++;
		}

		public boolean isEquivalentToast(@NotNull IToastable toast) {
			// Equivalence goes by name only, so two separate instances named "same" count as one
			// toast for isDisplayingToast and endToast.
			return toast instanceof ProgressToast && ((ProgressToast) toast).name.equals(this.name);
		}

		public ItemStack getIcon(long runtime) {
			return null;
		}
	}

	@Test
	void openingTheInventoryInAWorldUnlocksItsAchievementWithAToast() {
		Minecraft mc = start();
		LevelData levelData = new LevelData("w", 1L, WorldTypeGroups.DEFAULT.getKey());
		// The controller comes before the world and player, because createPlayer and initPlayer
		// are called on it with the world just made.
		mc.playerController = new PlayerControllerSP(mc);
		mc.currentWorld = new WorldClient(mc.getSaveFormat().getLevelStorage("w"), levelData, Dimension.OVERWORLD, WorldTypeGroups.DEFAULT.get(Dimension.OVERWORLD));
		mc.thePlayer = (PlayerLocal) mc.playerController.createPlayer(mc.currentWorld);
		mc.playerController.initPlayer(mc.thePlayer);
		// Showing the inventory screen is what grants the achievement and queues its toast.
		mc.displayScreen(new ScreenInventory(mc.thePlayer));
		assertTrue(mc.toasts.isDisplayingToast(new AchievementToast(Achievements.OPEN_INVENTORY, false)));
		// The informational toast of the same achievement is another toast.
		assertFalse(mc.toasts.isDisplayingToast(new AchievementToast(Achievements.OPEN_INVENTORY, true)));
	}

	@Test
	void fiveToastsShowAndTheRestWaitUnstartedUntilOneEnds() {
		GuiElementToastsHud toasts = start().toasts;
		List<ProgressToast> added = new ArrayList<>();
		// Six toasts are added; only the first five are shown, so t5 waits.
		for (int i = 0; i < 6; i++) {
			ProgressToast toast = new ProgressToast("t" + i);
			added.add(toast);
			toasts.addToast(toast);
		}
		ProgressToast waiting = added.get(5);
		assertTrue(toasts.isDisplayingToast(added.get(4)));
		assertFalse(toasts.isDisplayingToast(waiting));
		assertEquals(0, waiting.starts);
		// A plain frame does not let the sixth toast in while five are still shown.
		toasts.render(0.0F);
		assertFalse(toasts.isDisplayingToast(waiting));
		// A progress of 1.01 is past 1, so the next frame ends t2, calling onToastEnd once and
		// removing it.
		added.get(2).progress = 1.01D;
		toasts.render(0.0F);
		assertEquals(1, added.get(2).ends);
		assertFalse(toasts.isDisplayingToast(added.get(2)));
		// The waiting toast moves in on the next frame.
		toasts.render(0.0F);
		assertTrue(toasts.isDisplayingToast(waiting));
		assertEquals(1, waiting.starts);
	}

	@Test
	void aToastEndsWhenItsProgressLeavesZeroToOneAndEndingRemovesOneEquivalent() {
		GuiElementToastsHud toasts = start().toasts;
		ProgressToast early = new ProgressToast("early");
		ProgressToast first = new ProgressToast("same");
		ProgressToast second = new ProgressToast("same");
		toasts.addToast(early);
		toasts.addToast(first);
		toasts.addToast(second);
		// -0.01 is below 0 and ends at the next frame. 1.0 and 0.0 are the edges of the range and
		// stay shown.
		early.progress = -0.01D;
		first.progress = 1.0D;
		second.progress = 0.0D;
		toasts.render(0.0F);
		assertFalse(toasts.isDisplayingToast(early));
		assertTrue(toasts.isDisplayingToast(first));
		// A fresh instance with an equal name ends exactly one of the two "same" toasts, so their
		// end counts add up to 1.
		toasts.endToast(new ProgressToast("same"));
		assertEquals(1, first.ends + second.ends);
		assertTrue(toasts.isDisplayingToast(first));
		// Ending the other "same" toast removes the last equivalent one as well.
		toasts.endToast(first);
		assertFalse(toasts.isDisplayingToast(second));
	}
}

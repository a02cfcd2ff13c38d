package net.minecraft.client;

import java.io.File;

import net.minecraft.client.render.LoadingScreenRenderer;

/**
 * The client as the start creates it, without a window: its options loaded from the game
 * directory and its parts made for an 854x480 window. Its loading screen reports progress to no
 * one, as drawing it needs GL, which a test has no context for.
 */
public final class HeadlessClient {
	private HeadlessClient() {
	}

	public static Minecraft start(File gameDir) {
		Minecraft mc = new Minecraft(gameDir, new Session("Player", "-"));
		mc.gameSettings.init();
		mc.createParts(854, 480);
		mc.loadingScreen = new SilentLoadingScreen(mc);
		return mc;
	}

	/**
	 * A loading screen that reports progress to no one.
	 */
	public static class SilentLoadingScreen extends LoadingScreenRenderer {
		public SilentLoadingScreen(Minecraft mc) {
			super(mc);
		}

		@Override
		public void progressStart(String title) {
		}

		@Override
		public void progressStage(String stage) {
		}

		@Override
		public void progressStagePercentage(int progress) {
		}
	}
}

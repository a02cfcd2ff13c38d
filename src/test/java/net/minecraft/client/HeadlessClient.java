package net.minecraft.client;

import java.io.File;

/**
 * The client as the start creates it, without a window: its options loaded from the game
 * directory and its parts made for an 854x480 window.
 */
public final class HeadlessClient {
	private HeadlessClient() {
	}

	public static Minecraft start(File gameDir) {
		Minecraft mc = new Minecraft(gameDir, new Session("Player", "-"));
		mc.gameSettings.init();
		mc.createParts(854, 480);
		return mc;
	}
}

// Stand-in for the host game's rich presence thread: logs the status it would publish while the option is on; no chat service is contacted.
package net.minecraft.client.discord;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;

public class RichPresenceHandlerThread extends Thread {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final long UPDATE_INTERVAL_MS = 15000L;

	private final Minecraft mc;

	public RichPresenceHandlerThread(Minecraft mc) {
		super("Rich Presence");
		this.mc = mc;
		setDaemon(true);
	}

	/**
	 * Ends once the option is turned off and clears the game's reference, so turning it on again
	 * starts a new thread.
	 */
	@Override
	public void run() {
		String lastStatus = null;
		try {
			while (mc.gameSettings.discordRichPresence.value) {
				String status = mc.currentWorld != null ? "Playing in a world" : "In the menus";
				if (!status.equals(lastStatus)) {
					LOGGER.info("Rich presence status: {}", status);
					lastStatus = status;
				}
				Thread.sleep(UPDATE_INTERVAL_MS);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			LOGGER.info("Rich presence stopped");
			if (mc.rpcThread == this) mc.rpcThread = null;
		}
	}
}

// Stand-in for the host game's UrlHelper: logs the address it is asked to open; no browser is started.
package net.minecraft.client.util.helper;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class UrlHelper {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static void openURL(String url) {
		LOGGER.info("Asked to open URL: {}", url);
	}
}

// Stand-in for the host game's FileOpener: logs the file or folder it is asked to show and hands it to the desktop's opener.
package net.minecraft.client.util.helper;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class FileOpener {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Opens in the background and never throws; a failure is only logged.
	 */
	public static void open(File file) {
		File target = file.getAbsoluteFile();
		LOGGER.info("Opening {}", target);
		Thread thread = new Thread(() -> {
			try {
				if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
					Desktop.getDesktop().open(target);
				} else {
					new ProcessBuilder("xdg-open", target.getPath()).inheritIO().start();
				}
			} catch (IOException | RuntimeException e) {
				LOGGER.warn("Could not open {}: {}", target, e.toString());
			}
		}, "File opener");
		thread.setDaemon(true);
		thread.start();
	}
}

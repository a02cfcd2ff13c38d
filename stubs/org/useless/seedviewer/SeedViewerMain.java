// Stand-in for the seed viewer tool: started in its own JVM, it logs the arguments it was given and exits.
package org.useless.seedviewer;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class SeedViewerMain {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static void main(String[] args) {
		LOGGER.info("Seed viewer started with arguments [{}]", String.join(" ", args));
	}
}

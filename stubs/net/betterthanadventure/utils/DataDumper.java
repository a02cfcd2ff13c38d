// Stand-in for the data dumping tool: logs that a dump was asked for and makes the folder it would write to.
package net.betterthanadventure.utils;

import java.io.File;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;

public class DataDumper {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static void main(String[] args) {
		File folder = new File(Minecraft.getMinecraft().getMinecraftDir(), "infodump");
		if (!folder.isDirectory() && !folder.mkdirs()) {
			LOGGER.warn("Could not create {}", folder);
		}
		LOGGER.info("Data dump asked for with arguments {} into {}", String.join(" ", args), folder);
	}
}

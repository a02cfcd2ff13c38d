// Stand-in for the host game's JavaProcess: runs a class's main method in a new JVM with this program's class path.
package net.minecraft.client.util.helper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class JavaProcess {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Starts the JVM, waits for it to end and returns its exit code. Its output goes to this
	 * program's output.
	 */
	public static int exec(Class<?> mainClass, List<?> arguments) throws IOException, InterruptedException {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		List<String> command = new ArrayList<>();
		command.add(java);
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(mainClass.getName());
		for (Object argument : arguments) {
			command.add(String.valueOf(argument));
		}
		LOGGER.info("Starting {}", mainClass.getName());
		Process process = new ProcessBuilder(command).inheritIO().start();
		int exitCode = process.waitFor();
		LOGGER.info("{} ended with exit code {}", mainClass.getName(), exitCode);
		return exitCode;
	}
}

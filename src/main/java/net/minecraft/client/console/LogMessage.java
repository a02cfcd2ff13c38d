package net.minecraft.client.console;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One line of the program log, or a line written to the console, with its level (null for
 * console lines).
 */
public class LogMessage {
	@NotNull
	private final String message;
	@Nullable
	private final Level level;

	public LogMessage(@NotNull String message, @Nullable Level level) {
		this.message = message;
		this.level = level;
	}

	@NotNull
	public String getMessage() {
		return message;
	}

	@Nullable
	public Level getLevel() {
		return level;
	}

	public enum Level {
		ERROR,
		WARN,
		INFO,
		DEBUG,
		TRACE
	}
}

package net.minecraft.client.console;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects the program's log lines and the lines written to the console. The newest
 * MAX_MESSAGES are kept for a console opened later, and every callback sees each new line.
 */
public class LogMessageReceiver {
	private static final int MAX_MESSAGES = 1000;
	private static final Deque<LogMessage> QUEUE = new ArrayDeque<>();
	private static final List<Consumer<LogMessage>> CALLBACKS = new ArrayList<>();

	public static synchronized void addCallback(@NotNull Consumer<LogMessage> callback) {
		CALLBACKS.add(callback);
	}

	/**
	 * A copy of the kept lines, oldest first.
	 */
	@NotNull
	public static synchronized List<LogMessage> getQueue() {
		return new ArrayList<>(QUEUE);
	}

	public static void append(@NotNull String message) {
		append(message, null);
	}

	public static synchronized void append(@NotNull String message, @Nullable LogMessage.Level level) {
		LogMessage logMessage = new LogMessage(message, level);
		QUEUE.addLast(logMessage);
		while (QUEUE.size() > MAX_MESSAGES) {
			QUEUE.removeFirst();
		}
		for (Consumer<LogMessage> callback : new ArrayList<>(CALLBACKS)) {
			callback.accept(logMessage);
		}
	}
}

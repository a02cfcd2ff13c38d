/*
 * Builds one jshell on first use and keeps it, so later lines can use earlier definitions. The
 * shell's standard output and error both write into one shared buffer. runCode splits the typed
 * text into complete snippets and evaluates them in order. describe turns each snippet's result
 * into text. The buffer is emptied after each call, so one call's printed text never shows up in
 * the next.
 */
package net.minecraft.client.console.shell;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import jdk.jshell.Diag;
import jdk.jshell.EvalException;
import jdk.jshell.JShell;
import jdk.jshell.Snippet;
import jdk.jshell.SnippetEvent;
import jdk.jshell.SourceCodeAnalysis;
import jdk.jshell.VarSnippet;

import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;

/**
 * Runs lines typed into the console as Java through jshell, inside the game's own JVM, so that the
 * game's classes are reachable (for example Minecraft.getMinecraft()). Declarations and variables
 * stay defined for the following lines.
 */
public class RuntimeExecutor {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private JShell shell;

	private JShell getShell() {
		// The shell is kept for the life of this executor.
		if (shell == null) {
			shell = JShell.builder()
				.executionEngine("local")
				.out(new PrintStream(output, true, StandardCharsets.UTF_8))
				.err(new PrintStream(output, true, StandardCharsets.UTF_8))
				.build();
			// Adding the JVM's class path lets snippets compile against the game's classes, and
			// the import lets them write Minecraft without its package.
			shell.addToClasspath(System.getProperty("java.class.path"));
			shell.eval("import net.minecraft.client.Minecraft;");
		}
		return shell;
	}

	/**
	 * Evaluates every complete snippet in the code and returns what they printed, the values of
	 * expressions and variables, and any compile error or exception.
	 */
	@NotNull
	public String runCode(@NotNull String code) {
		StringBuilder answer = new StringBuilder();
		try {
			JShell jshell = getShell();
			SourceCodeAnalysis analysis = jshell.sourceCodeAnalysis();
			String remaining = code;
			while (!remaining.isBlank()) {
				SourceCodeAnalysis.CompletionInfo info = analysis.analyzeCompletion(remaining);
				// When the rest of the code is not a complete snippet, it is evaluated as it
				// stands so that jshell reports its error; the check at the end of the loop then
				// stops there.
				String source = info.completeness().isComplete() ? info.source() : remaining;
				if (source == null || source.isBlank()) break;
				for (SnippetEvent event : jshell.eval(source)) {
					describe(jshell, event, answer);
				}
				if (!info.completeness().isComplete()) break;
				remaining = info.remaining();
			}
		} catch (RuntimeException | LinkageError e) {
			answer.append(TextFormatting.RED).append("Could not run the code: ").append(e).append('\n');
		}
		String printed = output.toString(StandardCharsets.UTF_8);
		output.reset();
		// Everything the snippets printed comes first, then all the descriptions, whatever order
		// they happened in.
		return (printed + answer).stripTrailing();
	}

	private static void describe(JShell jshell, SnippetEvent event, StringBuilder answer) {
		Snippet snippet = event.snippet();
		if (event.exception() != null) {
			Throwable exception = event.exception();
			String name = exception instanceof EvalException ? ((EvalException) exception).getExceptionClassName() : exception.getClass().getName();
			answer.append(TextFormatting.RED).append(name);
			if (exception.getMessage() != null) answer.append(": ").append(exception.getMessage());
			answer.append('\n');
			return;
		}
		if (event.status() == Snippet.Status.REJECTED) {
			List<Diag> diagnostics = jshell.diagnostics(snippet).collect(Collectors.toList());
			for (Diag diag : diagnostics) {
				answer.append(TextFormatting.RED).append(diag.getMessage(null)).append('\n');
			}
			if (diagnostics.isEmpty()) answer.append(TextFormatting.RED).append("Rejected").append('\n');
			return;
		}
		// An event with a cause snippet reports another snippet changed by this one, so only the
		// evaluated snippet itself is described.
		if (event.causeSnippet() != null) return;
		if (event.value() == null) return;
		if (snippet instanceof VarSnippet) {
			answer.append(((VarSnippet) snippet).name()).append(" = ").append(event.value()).append('\n');
		} else if (snippet.kind() == Snippet.Kind.EXPRESSION) {
			answer.append(event.value()).append('\n');
		}
	}
}

// Stand-in for the host game's crash report panel: an AWT panel showing the description and stack trace.
package net.minecraft.client.render;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UnexpectedThrowable;

public class PanelCrashReport extends Panel {
	public PanelCrashReport(Minecraft mc, UnexpectedThrowable throwable, int cause) {
		StringWriter trace = new StringWriter();
		if (throwable.exception != null) {
			throwable.exception.printStackTrace(new PrintWriter(trace));
		}
		String text = "The game crashed (cause " + cause + ").\n\n"
			+ throwable.description + "\n\n" + trace;
		TextArea area = new TextArea(text, 40, 120, TextArea.SCROLLBARS_BOTH);
		area.setEditable(false);
		area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		this.setLayout(new BorderLayout());
		this.add(area, BorderLayout.CENTER);
	}
}

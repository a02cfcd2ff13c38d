/*
 * Splits the text into display lines once, in the constructor. Each render reads the mouse wheel
 * while the mouse is over the box, clamps the scroll offset, and draws the visible slice of lines
 * inside a one-pixel grey frame.
 */
package net.minecraft.client.gui.popup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

import org.lwjgl.input.Mouse;

/**
 * A framed box of read-only text, broken into lines of at most charsPerLine characters. The mouse
 * wheel scrolls it when the lines do not fit. The output is the whole text.
 */
public class MessageBoxComponent extends InteractivePopupComponent<String> {
	private static final int LINE_HEIGHT = 10;
	private final Minecraft minecraft;
	private final Gui gui = new Gui();
	private final int height;
	private final String text;
	private final List<String> lines = new ArrayList<>();
	private int scrollLines = 0;

	public MessageBoxComponent(int w, int h, String text, int charsPerLine) {
		super(w);
		this.minecraft = Minecraft.getMinecraft();
		this.height = h;
		this.text = text;
		// A charsPerLine below 1 becomes 1, so the splitting loop always moves forward. The -1
		// limit keeps trailing empty lines: "abcdefg\n" at 3 per line gives "abc", "def", "g", "".
		int perLine = Math.max(1, charsPerLine);
		for (String line : text.split("\n", -1)) {
			while (line.length() > perLine) {
				this.lines.add(line.substring(0, perLine));
				line = line.substring(perLine);
			}
			this.lines.add(line);
		}
	}

	private int visibleLines() {
		// Four pixels for the frame and padding come off the height before dividing. A height of
		// 44 gives 4 lines, and any box shorter than 14 still shows 1.
		return Math.max(1, (this.height - 4) / LINE_HEIGHT);
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public String getOutput() {
		return this.text;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		int maxScroll = Math.max(0, this.lines.size() - visibleLines());
		if (mouseX >= x && mouseX < x + getWidth() && mouseY >= y && mouseY < y + this.height) {
			// Wheel up scrolls one line toward the top and wheel down one line toward the end,
			// whatever the wheel amount. The wheel is read only while the mouse is over the box.
			int wheel = Mouse.getDWheel();
			if (wheel > 0) {
				this.scrollLines--;
			} else if (wheel < 0) {
				this.scrollLines++;
			}
		}
		// The clamp runs every frame, so 10 lines in a 4-line box keep scrollLines between 0 and
		// 6.
		this.scrollLines = Math.max(0, Math.min(this.scrollLines, maxScroll));

		this.gui.drawRect(x, y, x + getWidth(), y + this.height, 0xFFA0A0A0);
		this.gui.drawRect(x + 1, y + 1, x + getWidth() - 1, y + this.height - 1, 0xFF000000);
		int end = Math.min(this.lines.size(), this.scrollLines + visibleLines());
		for (int i = this.scrollLines; i < end; i++) {
			// Text starts 3 pixels inside the box's outer edge and moves down LINE_HEIGHT for each
			// visible row.
			this.gui.drawStringNoShadow(this.minecraft.font, this.lines.get(i), x + 3, y + 3 + (i - this.scrollLines) * LINE_HEIGHT, 0xFFFFFF);
		}
	}
}

/*
 * Shows a resizable console overlay on top of the parent screen: a scrollable log pane above a
 * multi-line input field that is highlighted as Java. LogRenderer turns LogMessageReceiver
 * messages into coloured lines wrapped to the pane width, and a receiver callback keeps that list
 * current. InputRenderer edits text through a TextFieldEditor and keeps a command history. On
 * Return it echoes the input to the log and appends the string that RuntimeExecutor returns for
 * it. The outer screen sizes both areas from the shared heightLines value, which dragging the
 * bottom edge changes.
 */
package net.minecraft.client.gui;

import com.codewaves.codehighlight.core.Highlighter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.console.shell.RuntimeExecutor;
import net.minecraft.client.console.syntax.RendererFactory;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Total console height is heightLines rows, shared by the log pane above and the input rows below.
 */
@SuppressWarnings("ExtractMethodRecommender")
public class ScreenConsole extends Screen {
	private static final int LINES_TO_SCROLL = 6;
	
	private static final int PADDING = 4;
	
	private static final int LINE_HEIGHT = 12;
	
	private static final class LogRenderer extends Gui {
		private static final int SCROLL_INDICATOR_WIDTH = 3;
		private static final int SCROLL_INDICATOR_HEIGHT = 32;
		@NotNull
		private static final List<@NotNull String> WORKED_LINES = new ArrayList<>();
		@NotNull
		private final Map<LogMessage.@NotNull Level, @NotNull TextFormatting> preludes = new HashMap<>();
		@NotNull
		private final FontRenderer fontRenderer;
		private int width = 0;
		/**
		 * Number of lines scrolled back from the newest line; 0 keeps the newest line at the
		 * bottom.
		 */
		private int scroll = 0;
		/**
		 * Static, so the receiver callback is registered only once per class load; later init
		 * calls rebuild WORKED_LINES from the queue and point the callback at the newest renderer.
		 */
		private static boolean callbackInitialized = false;
		@Nullable
		private static LogRenderer current = null;
		
		public LogRenderer() {
			this.fontRenderer = new FontRendererDefault(Fonts.MONOSPACE);
			preludes.put(LogMessage.Level.ERROR, TextFormatting.RED);
			preludes.put(LogMessage.Level.WARN, TextFormatting.YELLOW);
			preludes.put(LogMessage.Level.INFO, TextFormatting.WHITE);
			preludes.put(LogMessage.Level.DEBUG, TextFormatting.LIGHT_BLUE);
			preludes.put(LogMessage.Level.TRACE, TextFormatting.GRAY);
		}
		
		public void init(@NotNull Minecraft mc, int width) {
			this.width = width;
			initWorkedLines();
			// One buffer is captured by the lambda when the callback is first registered and is
			// reused for every later message, because formatString clears it before filling it.
			@NotNull List<@NotNull String> workedLine = new ArrayList<>();
			current = this;
			if (!callbackInitialized) {
				LogMessageReceiver.addCallback(message -> {
					// Uses the most recent renderer's width and preludes, since the callback
					// outlives the renderer that registered it.
					current.formatString(message, workedLine);
					WORKED_LINES.addAll(workedLine);
					trimWorkedLines();
				});
				callbackInitialized = true;
			}
		}
		
		public void render(int x, int y, int numLines) {
			// When the remaining lines fit in the pane, scrolling is pointless, so the view snaps
			// back to the newest line.
			if (numLines >= WORKED_LINES.size() - scroll) {
				scroll = 0;
			}
			
			int lines = Math.min(numLines, WORKED_LINES.size() - scroll);
			
			// i = 0 is the newest visible line, drawn on the bottom row. Example: 20 lines, scroll
			// 3, numLines 5 means i = 0 reads index 16 at y + 48.
			for (int i = lines - 1; i >= 0; i--) {
				@NotNull String line = WORKED_LINES.get(WORKED_LINES.size() - 1 - (i + scroll));
				fontRenderer.render(Tessellator.instance, line, x, y + getHeight(numLines) - LINE_HEIGHT - LINE_HEIGHT * i).setColor(0xffcfcfcf).call();
			}
			
			renderScrollIndicator(x, y, numLines);
		}
		
		public int getHeight(int numLines) {
			return LINE_HEIGHT * numLines;
		}
		
		public int getWidth() {
			return width;
		}
		
		public void scroll(int numLines) {
			// Limits are taken from the outer heightLines (the whole console height) rather than
			// the pane's own row count; nothing scrolls when every line fits.
			if (WORKED_LINES.size() <= heightLines) return;
			scroll = MathHelper.clamp(scroll + numLines, 0, WORKED_LINES.size() - heightLines);
		}
		
		public void setScroll(int scroll) {
			this.scroll = MathHelper.clamp(scroll, 0, Math.max(0, WORKED_LINES.size() - heightLines));
		}
		
		private void renderScrollIndicator(int x, int y, int numLines) {
			// At two rows or fewer there is no room for a 32-pixel thumb, so the whole track is
			// filled instead.
			if (numLines * LINE_HEIGHT <= SCROLL_INDICATOR_HEIGHT) {
				drawRect(x + width - SCROLL_INDICATOR_WIDTH, y, x + width, y + numLines * LINE_HEIGHT, 0xffffffff);
				return;
			}
			
			// Inverted, so scroll 0 (the newest line) puts the thumb at the bottom. Example:
			// numLines 10 gives a travel of 88 pixels, and at maximum scroll the thumb sits at the
			// top.
			float scrollPercentage = 1 - getScrollPercentage();
			int scrollRegionHeight = numLines * LINE_HEIGHT - SCROLL_INDICATOR_HEIGHT;
			int scrollY = (int) (scrollRegionHeight * scrollPercentage);
			drawRect(x + width - SCROLL_INDICATOR_WIDTH, y + scrollY, x + width, y + scrollY + SCROLL_INDICATOR_HEIGHT, 0xffffffff);
		}
		
		private float getScrollPercentage() {
			if (WORKED_LINES.size() <= heightLines) return 0.0f;
			return MathHelper.clamp((float) scroll / (WORKED_LINES.size() - heightLines), 0.0f, 1.0f);
		}
		
		private void initWorkedLines() {
			WORKED_LINES.clear();
			@NotNull List<@NotNull String> formattedLine = new ArrayList<>();
			for (@NotNull LogMessage message : LogMessageReceiver.getQueue()) {
				formatString(message, formattedLine);
				WORKED_LINES.addAll(formattedLine);
			}
			trimWorkedLines();
		}
		
		private void trimWorkedLines() {
			// Keeps only the 1000 newest lines by dropping the oldest from the front.
			while (WORKED_LINES.size() > 1000) {
				WORKED_LINES.remove(0);
			}
		}
		
		@SuppressWarnings({ "UnnecessaryLocalVariable", "DuplicatedCode" })
		private void formatString(@NotNull LogMessage message, @NotNull List<@NotNull String> out) {
			// Output goes to the caller's list, cleared first, so one buffer can be reused across
			// calls.
			out.clear();
			@NotNull String @NotNull [] workedString = message.getMessage()
					.replace("\r\n", "\n")
					.replace("\t", "    ").split("\n");
			// The level's colour is placed at the start of every output line. Levels without an
			// entry fall back to white.
			@NotNull TextFormatting currentFormat = preludes.getOrDefault(message.getLevel(), TextFormatting.WHITE);
			for (@NotNull String line : workedString) {
				@NotNull String trimmedLine = line;
				@NotNull StringBuilder sb = new StringBuilder();
				int lineWidth = 0;
				@NotNull TextFormatting nextFormat = currentFormat;
				for (int i = 0; i < trimmedLine.length(); i++) {
					char c = trimmedLine.charAt(i);
					// A '§' followed by any character starts a formatting code. Its two characters
					// are subtracted here and added back as they are appended, so the code takes
					// no width. A recognised code also becomes the colour for any continuation
					// line.
					if (c == '§' && i + 1 < trimmedLine.length()) {
						@Nullable TextFormatting newFormat = TextFormatting.fromChar(trimmedLine.charAt(i + 1));
						if (newFormat != null) {
							nextFormat = newFormat;
						}
						lineWidth -= fontRenderer.getFont().charWidth(c) + fontRenderer.getFont().charWidth(trimmedLine.charAt(i + 1));
					}
					int cWidth = fontRenderer.getFont().charWidth(c);
					// Wraps before the character that would reach the pane width. The continuation
					// line starts with the latest code, so the colour carries over the break.
					if (lineWidth + cWidth >= width) {
						out.add(currentFormat + sb.toString());
						sb = new StringBuilder();
						sb.append(nextFormat);
						lineWidth = 0;
					}
					sb.append(trimmedLine.charAt(i));
					lineWidth += cWidth;
				}
				out.add(currentFormat + sb.toString());
			}
		}
	}
	
	private static final class InputRenderer extends Gui implements ITextField {
		@NotNull
		private static final List<@NotNull String> HISTORY = new ArrayList<>();
		@NotNull
		private final FontRenderer fontRenderer;
		@Nullable
		private static final RuntimeExecutor EXECUTOR = new RuntimeExecutor();
		@NotNull
		private String text = "";
		@NotNull
		private String highlightedText = "";
		/**
		 * The draft that was being typed before browsing history began, restored when Down steps
		 * back past the newest entry.
		 */
		@NotNull
		private String originalText = "";
		private int cursorCounter = 0;
		@NotNull
		private final TextFieldEditor editor;
		/**
		 * 0 means not browsing. n shows the n-th newest history entry.
		 */
		private int historyIndex = 0;
		private final Highlighter<String> highlighter = new Highlighter<>(new RendererFactory());
		
		public InputRenderer() {
			fontRenderer = new FontRendererDefault(Fonts.MONOSPACE);
			editor = new TextFieldEditor(this, true);
		}
		
		public void tick() {
			cursorCounter++;
		}
		
		@SuppressWarnings({ "StringConcatenationInLoop", "ConstantConditions" })
		public void render(int x, int y) {
			// The first row gets the "> " prompt and later rows get two spaces of the same width,
			// so the wrapped input stays aligned.
			boolean addedStart = false;
			@NotNull String @NotNull [] splitHighlighted = highlightedText.split("\n", -1);
			for (int i = 0; i < splitHighlighted.length; i++) {
				drawStringNoShadow(fontRenderer, (addedStart ? "  " : "> ") + splitHighlighted[i].replace("\n", ""), x, y + i * 12, 0xffe0e0e0);
				addedStart = true;
			}
			@NotNull String @NotNull [] split = text.split("\n", -1);
			int offsetWidth = MathHelper.ceil(fontRenderer.stringWidthDouble("  "));
			int cursorX;
			int[] cursorPos = getCursor();
			if (cursorPos[0] == split[cursorPos[1]].length()) {
				cursorX = MathHelper.ceil(fontRenderer.stringWidthDouble(split[cursorPos[1]]));
			} else {
				cursorX = MathHelper.ceil(fontRenderer.stringWidthDouble(split[cursorPos[1]].substring(0, cursorPos[0])));
			}
			// The cursor blinks in phases of 6 ticks: a block, then an underscore. In the block
			// phase the character under it is redrawn in black so it stays readable.
			if ((cursorCounter / 6) % 2 == 0) {
				drawStringNoShadow(fontRenderer, "█", x + offsetWidth + cursorX, y + cursorPos[1] * 12, 0xffffffff);
				if (editor.getCursor() < text.length() && text.charAt(editor.getCursor()) != '\n') {
					drawStringNoShadow(fontRenderer, text.charAt(editor.getCursor()) + "", x + offsetWidth + cursorX, y + cursorPos[1] * 12, 0xff000000);
				}
			} else {
				drawStringNoShadow(fontRenderer, "_", x + offsetWidth + cursorX, y + cursorPos[1] * 12, 0xffffffff);
			}
		}
		
		public void click(int mx, int my) {
			int oneChar = MathHelper.ceil(fontRenderer.stringWidthDouble(" "));
			// Coordinates are relative to the input area. The column subtracts the two prompt
			// characters and relies on the font being monospace. Example: text "ab\ncde" clicked
			// on row 1 at column 5 gives offset 3 + min(5, 3) = 6.
			int cx = (mx - oneChar * 2) / oneChar;
			int cy = my / LINE_HEIGHT;
			@NotNull String @NotNull [] split = text.split("\n", -1);
			cy = Math.min(cy, split.length - 1);
			int cursor = 0;
			for (int y = 0; y < cy; y++) {
				cursor += split[y].length() + 1;
			}
			cursor += MathHelper.clamp(cx, 0, split[cy].length());
			editor.setCursor(cursor);
		}
		
		public void handleInput(int key, char character) {
			boolean isMultiLine = text.contains("\n");
			if (key == Keyboard.KEY_TAB) {
				// Tab is fed to the editor as four spaces with key code 0.
				for (int i = 0; i < 4; i++) editor.handleInput(0, ' ');
			} else if (key == Keyboard.KEY_RETURN) {
				if (text.isEmpty()) return;
				if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
					@NotNull String line = text.trim();
					// The highlighted lines are echoed to the log, each prefixed with a grey
					// prompt. The plain trimmed text is what gets executed and stored in history.
					@NotNull String @NotNull [] split = highlightedText.trim().split("\n");
					@NotNull StringBuilder sb = new StringBuilder();
					for (@NotNull String s : split) {
						sb.append(TextFormatting.LIGHT_GRAY).append("> ").append(TextFormatting.WHITE).append(s).append("\n");
					}
					LogMessageReceiver.append(sb.toString());
					
					if (EXECUTOR != null) {
						@NotNull String message = EXECUTOR.runCode(line);
						LogMessageReceiver.append(message);
					}
					HISTORY.add(line);
					historyIndex = 0;
					editor.setText("");
				} else {
					// Shift+Return inserts a newline instead of submitting.
					editor.handleInput(key, '\n');
				}
			} else if (key == Keyboard.KEY_HOME && isMultiLine) {
				int[] cursorPos = getCursor();
				int realPos = editor.getCursor();
				// Subtracting the column gives the offset of the current line's start. On
				// single-line text Home and End fall through to the editor.
				realPos -= cursorPos[0];
				editor.setCursor(realPos);
			} else if (key == Keyboard.KEY_END && isMultiLine) {
				@NotNull String @NotNull [] split = text.split("\n", -1);
				int[] cursorPos = getCursor();
				int realPos = editor.getCursor();
				realPos -= cursorPos[0];
				realPos += split[cursorPos[1]].length();
				editor.setCursor(realPos);
			} else if (key == Keyboard.KEY_UP) {
				if (isMultiLine && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
					@NotNull String @NotNull [] split = text.split("\n", -1);
					int[] cursorPos = getCursor();
					// On the first line Up does nothing, and does not fall back to history, while
					// the text has several lines.
					if (cursorPos[1] == 0) return;
					int realPos = editor.getCursor();
					realPos -= cursorPos[0];
					cursorPos[1]--;
					realPos -= split[cursorPos[1]].length() + 1;
					cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());
					realPos += cursorPos[0];
					editor.setCursor(realPos);
				} else {
					if (HISTORY.isEmpty()) return;
					if (historyIndex == 0) {
						// The draft is saved only when history browsing starts.
						originalText = getText();
					}
					if (historyIndex < HISTORY.size()) {
						historyIndex++;
						setText(HISTORY.get(HISTORY.size() - historyIndex));
					}
					// 10000 is larger than maxLength, so it asks for the end of any text the field
					// can hold.
					editor.setCursor(10000);
				}
			} else if (key == Keyboard.KEY_DOWN) {
				if (isMultiLine && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
					@NotNull String @NotNull [] split = text.split("\n", -1);
					int[] cursorPos = getCursor();
					if (cursorPos[1] == split.length - 1) return;
					int realPos = editor.getCursor();
					realPos -= cursorPos[0];
					realPos += split[cursorPos[1]].length() + 1;
					cursorPos[1]++;
					cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());
					realPos += cursorPos[0];
					editor.setCursor(realPos);
				} else {
					if (historyIndex > 0) {
						// Stepping down from the newest entry restores the saved draft instead of
						// a history entry.
						if (historyIndex - 1 == 0) {
							historyIndex--;
							setText(originalText);
						} else {
							historyIndex--;
							setText(HISTORY.get(HISTORY.size() - historyIndex));
						}
						editor.setCursor(10000);
					}
				}
			} else if (character != '`') {
				editor.handleInput(key, character);
			}
		}
		
		public int getHeightLines() {
			// Row count is the newline count plus one, so empty text still takes one row.
			int c = 1;
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) == '\n') {
					c++;
				}
			}
			return c;
		}
		
		@Override
		public void setText(@NotNull String text) {
			this.text = text;
			// Highlighting is recomputed on every text change, and render draws this result rather
			// than the raw text.
			highlightedText = highlighter.highlight("java", text).getResult();
		}
		
		@Override
		@NotNull
		public String getText() {
			return text;
		}
		
		@Override
		public int maxLength() {
			return 1024;
		}
		
		private int @NotNull [] getCursor() {
			@NotNull String @NotNull [] split = text.split("\n", -1);
			int cursor = editor.getCursor();
			int cursorLine = 0;
			for (int i = 0; i < split.length; i++) {
				if (cursor - (split[i].length() + 1) < 0) {
					cursorLine = i;
					break;
				}
				cursor -= split[i].length() + 1;
			}
			return new int[] { cursor, cursorLine };
		}
	}
	
	/**
	 * Static, so a size set by dragging is kept the next time the console is opened.
	 */
	private static int heightLines = 12;
	private boolean dragging = false;
	@NotNull
	private final LogRenderer logRenderer = new LogRenderer();
	@NotNull
	private final InputRenderer inputRenderer = new InputRenderer();
	
	public ScreenConsole(@Nullable Screen parent) {
		super(parent);
	}
	
	private int getMaxY() {
		// Reduces to 16 + 12 * heightLines: four paddings plus every row. Example: 12 rows give a
		// bottom edge at 160.
		return PADDING + (heightLines - inputRenderer.getHeightLines()) * LINE_HEIGHT + PADDING + PADDING + inputRenderer.getHeightLines() * LINE_HEIGHT + PADDING;
	}
	
	@Override
	public void tick() {
		super.tick();
		inputRenderer.tick();
	}
	
	@Override
	public void init() {
		// Re-lays out the parent at this screen's size, clearing its buttons first, because render
		// draws the parent behind the console.
		if (parentScreen != null && (parentScreen.width != this.width || parentScreen.height != this.height)) {
			parentScreen.width = this.width;
			parentScreen.height = this.height;
			parentScreen.buttons.clear();
			parentScreen.init();
		}
		
		super.init();
		
		Keyboard.enableRepeatEvents(true);
		
		// The log wraps to the screen width minus the left and right padding.
		logRenderer.init(this.mc, width - 8);
	}
	
	@Override
	public void removed() {
		super.removed();
		
		Keyboard.enableRepeatEvents(false);
	}
	
	@Override
	public void render(int mx, int my, float partialTick) {
		super.render(mx, my, partialTick);
		if (parentScreen != null) {
			parentScreen.render(-1, -1, partialTick);
		}
		int dWheel = Mouse.getDWheel();
		if (dWheel != 0) {
			logRenderer.scroll(dWheel * 6);
		}
		if (dragging) {
			// While dragging, the row count follows the mouse, with at least one row.
			heightLines = Math.max(1, (my - 10) / 12);
		}
		if (getMaxY() >= this.height - 1) {
			// Keeps the console above the bottom of the screen. Example: a height of 240 gives 224
			// / 12 - 1 = 17 rows, so the bottom edge is at 220.
			heightLines = Math.max(1, (this.height - 16) / 12 - 1);
		}
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		drawRect(0, 0, width, getMaxY(), 0xdf000000);
		
		// The log pane gets whatever rows the input is not using.
		logRenderer.render(PADDING, PADDING, heightLines - inputRenderer.getHeightLines());
		int inputRendererHeight = inputRenderer.getHeightLines() * LINE_HEIGHT;
		inputRenderer.render(PADDING, getMaxY() - PADDING - inputRendererHeight);
		
		// A one-pixel separator, 2 pixels above the input area's top padding.
		drawRect(PADDING, getMaxY() - (PADDING + inputRendererHeight + PADDING) - 2, width - PADDING, getMaxY() - (PADDING + inputRendererHeight + PADDING) - 1, 0x7f9f9f9f);
		
		if (mouseOverGrabbyRegion(mx, my) || dragging) {
			setDesiredCursor(CursorShape.VERTICAL_RESIZE);
		} else if (mx > PADDING && my >= getMaxY() - (PADDING + inputRendererHeight) && my < getMaxY() - PADDING) {
			setDesiredCursor(CursorShape.I_BEAM);
		} else {
			setDesiredCursor(CursorShape.ARROW);
		}
		
		drawRect(0, getMaxY(), width, getMaxY() + 1, mouseOverGrabbyRegion(mx, my) || dragging ? 0xffdfdfdf : 0xff9f9f9f);
	}
	
	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		if (eventKey == this.mc.gameSettings.keyShowConsole.getKeyCode() || eventKey == Keyboard.KEY_ESCAPE) {
			mc.displayScreen(parentScreen);
		} else {
			if (eventKey == Keyboard.KEY_RETURN) {
				// Submitting snaps the log back to its newest lines, so the command's output is
				// visible.
				logRenderer.setScroll(0);
			}
			inputRenderer.handleInput(eventKey, eventCharacter);
		}
	}
	
	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		int inputRendererHeight = inputRenderer.getHeightLines() * LINE_HEIGHT;
		// The resize band is checked first because it lies next to the input area.
		if (buttonNum == 0 && mouseOverGrabbyRegion(mx, my)) {
			dragging = true;
		} else if (buttonNum == 0 && mx >= PADDING && my >= getMaxY() - PADDING - inputRendererHeight && my <= getMaxY() - PADDING) {
			inputRenderer.click(mx - PADDING, my - (getMaxY() - PADDING - inputRendererHeight));
		} else if (my > getMaxY()) {
			mc.displayScreen(parentScreen);
		}
	}
	
	@Override
	public void mouseReleased(int mx, int my, int buttonNum) {
		super.mouseReleased(mx, my, buttonNum);
		if (buttonNum == 0) {
			dragging = false;
		}
	}
	
	private boolean mouseOverGrabbyRegion(int mx, int my) {
		int yMax = getMaxY();
		// The band runs the full width, from 1 pixel above the bottom edge to 2 pixels below it.
		return mx >= 0 && mx < this.width && my >= yMax - 1 && my <= yMax + 2;
	}
}

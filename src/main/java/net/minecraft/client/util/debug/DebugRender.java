/*
 * Draws an on-screen profiler graph and a list of profilers you can move through. render runs once
 * per frame. It stores the selected profiler's time and the base profiler's time at one shared
 * index in two 512-slot ring buffers, then draws both as bar graphs with reference lines. It then
 * lists the selected profiler's children and highlights one of them. keyPressed moves through the
 * profiler tree: left goes to the parent, right goes into the highlighted child, and up and down
 * cycle through the children with wraparound.
 */
package net.minecraft.client.util.debug;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.debug.Debug;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.Display;

import static org.lwjgl.opengl.GL11.*;

public class DebugRender {
	
	private static Debug.Profiler selectedProfiler;

	static {
		selectedProfiler = Debug.baseProfiler;
	}
	
	/**
	 * Ring buffers indexed by pos. The length must stay a power of two, because drawFrameTimes
	 * masks with length - 1 to get each bar's age.
	 */
	private static final long[] frametimes = new long[512];
	private static final long[] baseframetimes = new long[512];
	private static int pos = 0;
	/**
	 * Profiler time units per pixel of bar height. With 200,000, a sample of 16,666,666 (the 60
	 * fps line) is 83 pixels tall.
	 */
	private static int scale = 1000 * 200;

	/**
	 * Index into selectedProfiler.allProfilers of the highlighted child. It goes back to 0 when a
	 * child is entered.
	 */
	private static int selection = 0;

	public static void onDebugMenuOpened() {

	}

	public static boolean keyPressed(int key) {
		if (key == org.lwjgl.input.Keyboard.KEY_LEFT) {
			if (selectedProfiler.parent != null) {
				Debug.Profiler prev = selectedProfiler;
				set(selectedProfiler.parent);
				// Keeps the child that was just left highlighted in the parent's list.
				selection = selectedProfiler.allProfilers.indexOf(prev);
			}
			return true;
		} else if (key == org.lwjgl.input.Keyboard.KEY_UP) {
			if (selection == 0) {
				// Wraps to the last child. With no children this gives -1, which the range check
				// on the right key ignores.
				selection = selectedProfiler.allProfilers.size() - 1;
			} else {
				selection--;
			}
			return true;
		} else if (key == org.lwjgl.input.Keyboard.KEY_DOWN) {
			if (selection >= selectedProfiler.allProfilers.size() - 1) {
				selection = 0;
			} else {
				selection++;
			}
			return true;
		} else if (key == org.lwjgl.input.Keyboard.KEY_RIGHT) {
			if (selection >= 0 && selection < selectedProfiler.allProfilers.size()) {
				set(selectedProfiler.allProfilers.get(selection));
				selection = 0;
			}
			return true;
		}
		return false;
	}

	private static void set(Debug.Profiler profiler) {
		selectedProfiler = profiler;
		// Only the selected buffer is cleared. The base buffer keeps its history, since the base
		// profiler does not change.
		resetFrametimes();
	}

	public static void render(FontRenderer sr) {
		// pos is advanced after the write, so afterwards it points at the oldest sample, which is
		// the next one to be overwritten.
		frametimes[pos] = selectedProfiler.time;
		baseframetimes[pos] = Debug.baseProfiler.time;
		pos++;
		if (pos >= frametimes.length) pos = 0;

		int w = Display.getWidth();
		int h = Display.getHeight();

		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// Pixel projection with the origin at the top left and y growing downward, so y = h is the
		// bottom edge where the bars start.
		glOrtho(0.0D, (double) w, (double) h, 0.0D, -1.0D, 1.0D);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		glDisable(GL_DEPTH_TEST);
		glEnable(GL_ALPHA_TEST);
		glDisable(GL_TEXTURE_2D);
		glDisable(GL_CULL_FACE);
		glDisable(GL_LIGHTING);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		Tessellator t = Tessellator.instance;
		
		int x = w - frametimes.length;
		int y = h;

		// Inside a child profiler, its graph sits at the left and the base graph at the right
		// edge. The base graph is drawn only when the window is wider than both 512-pixel graphs
		// together (1024 pixels), so the two cannot overlap.
		if (selectedProfiler != Debug.baseProfiler) {
			if(w > frametimes.length + baseframetimes.length) {
				drawFrameTimes(t, x, y, baseframetimes);
			}
			drawFrameTimes(t, 0, y, frametimes);
		} else {
			drawFrameTimes(t, 0, y, baseframetimes);
		}

		glDisable(GL_BLEND);
		glEnable(GL_TEXTURE_2D);
		
		glColor4d(1,1,1,1);
		final int lineHeight = 8;
		
		x = frametimes.length;
		// The text block starts just right of the left graph and is raised so the header plus one
		// line per child fits above the bottom. Lines are 8 units scaled by 2, so each is 16
		// pixels.
		y = h - (selectedProfiler.allProfilers.size()+1) * lineHeight * 2;
		
		glTranslated(x, y, 0);
		x = 0;
		y = 0;
		glScaled(2, 2, 2);

		int fps = Debug.getFps();
		if (fps >= 0) {
			sr.render(t, "fps: " + fps, x, y - 2 * lineHeight).call();
		}
		// getAvgTime already divides by 1000, so the shown value is the raw average divided by
		// 1,000,000.
		sr.render(t, "avg: " + (getAvgTime(frametimes) / 1000.0D) + " ms", x, y - lineHeight).call();
		sr.render(t, selectedProfiler.name + ": ", x, y).call();

		for (int i = 0; i < selectedProfiler.allProfilers.size(); ++i) {
			Debug.Profiler profiler = selectedProfiler.allProfilers.get(i);

			int color = -1;

			if (i == selection) {
				color = 0xFF00FFFF;
			}
			
			sr.render(t, i + ": "+profiler.name, x, y + (i + 1) * lineHeight).setColor(color).call();
		}
		
		glEnable(GL_ALPHA_TEST);
	}

	/**
	 * Averages only positive samples, so slots zeroed by resetFrametimes or not yet filled do not
	 * pull the average down. Each sample is divided by 1000 before summing. Returns 1 when no
	 * sample is positive.
	 */
	private static long getAvgTime(long[] frametimes) {
		long avg = 0;
		
		int count = 0;
		
		for(int i = 0; i < frametimes.length; i++) {
			long time = frametimes[i];
			if(time > 0) {
				avg += (frametimes[i] / 1000L);
				count++;
			}
		}
		
		if(count == 0) return 1L;
		
		avg /= count;
		
		return avg;
	}
 
	private static void drawFrameTimes(Tessellator tessellator, int x, int y, long[] frametimes) {
		// Reference band heights are 16,666,666 / 200,000 = 83 pixels for 60 fps and 33,333,333 /
		// 200,000 = 166 pixels for 30 fps. The two translucent rectangles overlap, so the area
		// below the 60 fps line is darker.
		int h1 = (int) ((1000.0d / 60.0d) * 1000.0d * 1000.0d / scale);//16666666
		int h2 = (int) ((1000.0d / 30.0d) * 1000.0d * 1000.0d / scale);//33333333

		tessellator.startDrawingQuads();
		
		tessellator.setColorRGBA(0, 0, 0, 127);
		drawRectangle(tessellator, x, y - h2, frametimes.length, h2);

		drawRectangle(tessellator, x, y - h1, frametimes.length, h1);

		tessellator.setColorOpaque_I(0xFFFFFF);

		for (int i = 0; i < frametimes.length; i++) {
			// Shading by age: (i - pos) masked to 0..511 is 0 for the oldest sample at pos and 511
			// for the newest at pos - 1. Squaring darkens older bars faster; for example, half age
			// gives 0.25, or brightness 63.
			float brightness = (float) (((i - pos) & (frametimes.length - 1))) / (float) frametimes.length;
			brightness *= brightness;
			int b = MathHelper.clamp((int) (brightness * 255f), 0, 255);
			tessellator.setColorOpaque_I((b << 16) | (b << 8) | b);
			int time = (int) (frametimes[i] / scale);
			drawRectangle(tessellator, x + i, y - time, 1, time);
		}
		
		// A red line at 50,000,000 / 200,000 = 250 pixels.
		int tickLagHeight = (int) ((1000d * 1000d * 50) / scale);
		
		tessellator.setColorOpaque_I(0xFF0000);
		drawRectangle(tessellator, x, y - tickLagHeight, frametimes.length, 1);
		
		Minecraft mc = Minecraft.getMinecraft();
		// A green line at the frame budget. The refresh rate is used when vsync is on, otherwise
		// the custom limit. For example, 144 gives 6,944,444 / 200,000 = 34 pixels.
		if(mc.gameSettings.customFpsLimit.value > 0 || mc.gameSettings.enableVsync.value) {
			tessellator.setColorOpaque_I(0xFF00);
			
			int fps;
			
			if(mc.gameSettings.enableVsync.value) {
				fps = mc.gameWindow.getFrequency();
			}else {
				fps = mc.gameSettings.customFpsLimit.value;
			}
			
			int frameLagHeight = (int) ((1000d / fps * 1000d * 1000d) / scale);
	
			drawRectangle(tessellator, x, y - frameLagHeight, frametimes.length, 1);
		}

		tessellator.draw();
	}

	/**
	 * The quad spans from y down to y + h. Callers pass y - height, so bars grow upward from the
	 * baseline.
	 */
	private static void drawRectangle(Tessellator tessellator, int x, int y, int w, int h) {
		tessellator.addVertex(x, y, 0);
		tessellator.addVertex(x + w, y, 0);
		tessellator.addVertex(x + w, y + h, 0);
		tessellator.addVertex(x, y + h, 0);
	}

	private static void resetFrametimes() {
		for (int i = 0; i < frametimes.length; ++i) {
			frametimes[i] = 0L;
		}
	}

	public static void dontRender() {

	}
}

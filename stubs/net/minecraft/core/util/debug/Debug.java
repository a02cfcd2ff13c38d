// Stand-in for the host game's Debug profiler: times named sections of each frame in a tree of profilers.
package net.minecraft.core.util.debug;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Sections are opened with push, closed with pop, and change closes the current section and
 * opens a sibling. At the top level, change switches between the base profiler's sections. A
 * frame ends when the top level comes back to the section the frame started with; then every
 * profiler's time becomes the nanoseconds it spent in that frame.
 */
public class Debug {
	private static final long FRAME_TIMEOUT_NS = 1_000_000_000L;

	public static final Profiler baseProfiler = new Profiler("root", null);

	private static final Deque<Profiler> stack = new ArrayDeque<>();
	private static String frameStartSection = null;
	private static long frameStart = -1L;
	private static int framesThisSecond = 0;
	private static long secondStart = -1L;
	private static int fps = -1;

	/**
	 * Frames counted in the last full second, or -1 before one has passed.
	 */
	public static int getFps() {
		return fps;
	}

	public static void push(String name) {
		long now = System.nanoTime();
		Profiler parent = stack.isEmpty() ? baseProfiler : stack.peek();
		Profiler child = parent.getChild(name);
		child.start(now);
		stack.push(child);
	}

	public static void pop() {
		if (stack.isEmpty()) return;
		stack.pop().stop(System.nanoTime());
	}

	public static void change(String name) {
		if (stack.size() <= 1) {
			changeTopLevel(name);
			return;
		}
		pop();
		push(name);
	}

	private static void changeTopLevel(String name) {
		long now = System.nanoTime();
		if (!stack.isEmpty()) {
			stack.pop().stop(now);
		}
		boolean frameOver = name.equals(frameStartSection) || (frameStart >= 0 && now - frameStart > FRAME_TIMEOUT_NS);
		if (frameStartSection == null || frameOver) {
			if (frameStart >= 0) {
				baseProfiler.time = now - frameStart;
				baseProfiler.finishFrame();
				countFrame(now);
			}
			frameStartSection = name;
			frameStart = now;
		}
		Profiler child = baseProfiler.getChild(name);
		child.start(now);
		stack.push(child);
	}

	private static void countFrame(long now) {
		if (secondStart < 0) secondStart = now;
		framesThisSecond++;
		if (now - secondStart >= 1_000_000_000L) {
			fps = framesThisSecond;
			framesThisSecond = 0;
			secondStart = now;
		}
	}

	public static class Profiler {
		public final String name;
		public final Profiler parent;
		public final List<Profiler> allProfilers = new ArrayList<>();
		/**
		 * Nanoseconds spent in this section during the last finished frame.
		 */
		public long time = 0L;

		private long accumulated = 0L;
		private long startedAt = -1L;

		public Profiler(String name, Profiler parent) {
			this.name = name;
			this.parent = parent;
		}

		private Profiler getChild(String name) {
			for (Profiler profiler : allProfilers) {
				if (profiler.name.equals(name)) return profiler;
			}
			Profiler child = new Profiler(name, this);
			allProfilers.add(child);
			return child;
		}

		private void start(long now) {
			startedAt = now;
		}

		private void stop(long now) {
			if (startedAt >= 0) {
				accumulated += now - startedAt;
				startedAt = -1L;
			}
		}

		/**
		 * A section still open at the frame's end is split there: the part so far counts for
		 * the frame that ended.
		 */
		private void finishFrame() {
			for (Profiler child : allProfilers) {
				long now = System.nanoTime();
				if (child.startedAt >= 0) {
					child.accumulated += now - child.startedAt;
					child.startedAt = now;
				}
				child.time = child.accumulated;
				child.accumulated = 0L;
				child.finishFrame();
			}
		}
	}
}

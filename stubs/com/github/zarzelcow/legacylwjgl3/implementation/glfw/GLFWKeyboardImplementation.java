// Stand-in for the legacy input bridge's GLFW keyboard: GLFW key and char callbacks turned into legacy key events.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Queue;

import com.github.zarzelcow.legacylwjgl3.implementation.input.KeyboardEvent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

/**
 * Turns the display window's GLFW key and char callbacks into legacy key events, kept in one
 * pending deque that both callbacks and read lock on; read moves everything pending into the
 * caller's queue and empties it. create must run once the window exists, since it registers on
 * Display's handle. A key that translateKey maps to KEY_NONE is dropped, but it still sets
 * lastKeyWasRepeat. A character merges into the last pending press if that press has a key and no
 * character yet. Otherwise it becomes its own event with key KEY_NONE. A code point above U+FFFF
 * yields two chars: the first joins the press, and the second becomes a separate event.
 */
public class GLFWKeyboardImplementation {
	private final Deque<KeyboardEvent> pending = new ArrayDeque<>();
	private boolean lastKeyWasRepeat = false;

	public void create() {
		long window = Display.getWindowHandle();
		GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> {
			int code = translateKey(key);
			boolean repeat = action == GLFW.GLFW_REPEAT;
			lastKeyWasRepeat = repeat;
			if (code == Keyboard.KEY_NONE) return;
			synchronized (pending) {
				// Return sends no typed character, so its press carries the '\r' the legacy events had.
				pending.add(new KeyboardEvent(code, code == Keyboard.KEY_RETURN && action != GLFW.GLFW_RELEASE ? '\r' : (char) 0, action != GLFW.GLFW_RELEASE, repeat, System.nanoTime()));
			}
		});
		GLFW.glfwSetCharCallback(window, (handle, codepoint) -> {
			long nanos = System.nanoTime();
			synchronized (pending) {
				for (char c : Character.toChars(codepoint)) {
					// The character of a key press joins that key's event; a character with no
					// press before it is an event of its own, with key code 0.
					KeyboardEvent last = pending.peekLast();
					if (last != null && last.state() && last.character() == 0 && last.key() != Keyboard.KEY_NONE) {
						pending.pollLast();
						pending.add(new KeyboardEvent(last.key(), c, true, last.repeat(), last.nanos()));
					} else {
						pending.add(new KeyboardEvent(Keyboard.KEY_NONE, c, true, lastKeyWasRepeat, nanos));
					}
				}
			}
		});
	}

	public void read(Queue<KeyboardEvent> out) {
		synchronized (pending) {
			out.addAll(pending);
			pending.clear();
		}
	}

	public static int translateKey(int glfwKey) {
		return switch (glfwKey) {
			case GLFW.GLFW_KEY_ESCAPE -> Keyboard.KEY_ESCAPE;
			case GLFW.GLFW_KEY_1 -> Keyboard.KEY_1;
			case GLFW.GLFW_KEY_2 -> Keyboard.KEY_2;
			case GLFW.GLFW_KEY_3 -> Keyboard.KEY_3;
			case GLFW.GLFW_KEY_4 -> Keyboard.KEY_4;
			case GLFW.GLFW_KEY_5 -> Keyboard.KEY_5;
			case GLFW.GLFW_KEY_6 -> Keyboard.KEY_6;
			case GLFW.GLFW_KEY_7 -> Keyboard.KEY_7;
			case GLFW.GLFW_KEY_8 -> Keyboard.KEY_8;
			case GLFW.GLFW_KEY_9 -> Keyboard.KEY_9;
			case GLFW.GLFW_KEY_0 -> Keyboard.KEY_0;
			case GLFW.GLFW_KEY_MINUS -> Keyboard.KEY_MINUS;
			case GLFW.GLFW_KEY_EQUAL -> Keyboard.KEY_EQUALS;
			case GLFW.GLFW_KEY_BACKSPACE -> Keyboard.KEY_BACK;
			case GLFW.GLFW_KEY_TAB -> Keyboard.KEY_TAB;
			case GLFW.GLFW_KEY_Q -> Keyboard.KEY_Q;
			case GLFW.GLFW_KEY_W -> Keyboard.KEY_W;
			case GLFW.GLFW_KEY_E -> Keyboard.KEY_E;
			case GLFW.GLFW_KEY_R -> Keyboard.KEY_R;
			case GLFW.GLFW_KEY_T -> Keyboard.KEY_T;
			case GLFW.GLFW_KEY_Y -> Keyboard.KEY_Y;
			case GLFW.GLFW_KEY_U -> Keyboard.KEY_U;
			case GLFW.GLFW_KEY_I -> Keyboard.KEY_I;
			case GLFW.GLFW_KEY_O -> Keyboard.KEY_O;
			case GLFW.GLFW_KEY_P -> Keyboard.KEY_P;
			case GLFW.GLFW_KEY_LEFT_BRACKET -> Keyboard.KEY_LBRACKET;
			case GLFW.GLFW_KEY_RIGHT_BRACKET -> Keyboard.KEY_RBRACKET;
			case GLFW.GLFW_KEY_ENTER -> Keyboard.KEY_RETURN;
			case GLFW.GLFW_KEY_LEFT_CONTROL -> Keyboard.KEY_LCONTROL;
			case GLFW.GLFW_KEY_A -> Keyboard.KEY_A;
			case GLFW.GLFW_KEY_S -> Keyboard.KEY_S;
			case GLFW.GLFW_KEY_D -> Keyboard.KEY_D;
			case GLFW.GLFW_KEY_F -> Keyboard.KEY_F;
			case GLFW.GLFW_KEY_G -> Keyboard.KEY_G;
			case GLFW.GLFW_KEY_H -> Keyboard.KEY_H;
			case GLFW.GLFW_KEY_J -> Keyboard.KEY_J;
			case GLFW.GLFW_KEY_K -> Keyboard.KEY_K;
			case GLFW.GLFW_KEY_L -> Keyboard.KEY_L;
			case GLFW.GLFW_KEY_SEMICOLON -> Keyboard.KEY_SEMICOLON;
			case GLFW.GLFW_KEY_APOSTROPHE -> Keyboard.KEY_APOSTROPHE;
			case GLFW.GLFW_KEY_GRAVE_ACCENT -> Keyboard.KEY_GRAVE;
			case GLFW.GLFW_KEY_LEFT_SHIFT -> Keyboard.KEY_LSHIFT;
			case GLFW.GLFW_KEY_BACKSLASH -> Keyboard.KEY_BACKSLASH;
			case GLFW.GLFW_KEY_Z -> Keyboard.KEY_Z;
			case GLFW.GLFW_KEY_X -> Keyboard.KEY_X;
			case GLFW.GLFW_KEY_C -> Keyboard.KEY_C;
			case GLFW.GLFW_KEY_V -> Keyboard.KEY_V;
			case GLFW.GLFW_KEY_B -> Keyboard.KEY_B;
			case GLFW.GLFW_KEY_N -> Keyboard.KEY_N;
			case GLFW.GLFW_KEY_M -> Keyboard.KEY_M;
			case GLFW.GLFW_KEY_COMMA -> Keyboard.KEY_COMMA;
			case GLFW.GLFW_KEY_PERIOD -> Keyboard.KEY_PERIOD;
			case GLFW.GLFW_KEY_SLASH -> Keyboard.KEY_SLASH;
			case GLFW.GLFW_KEY_RIGHT_SHIFT -> Keyboard.KEY_RSHIFT;
			case GLFW.GLFW_KEY_KP_MULTIPLY -> Keyboard.KEY_MULTIPLY;
			case GLFW.GLFW_KEY_LEFT_ALT -> Keyboard.KEY_LMENU;
			case GLFW.GLFW_KEY_SPACE -> Keyboard.KEY_SPACE;
			case GLFW.GLFW_KEY_CAPS_LOCK -> Keyboard.KEY_CAPITAL;
			case GLFW.GLFW_KEY_F1 -> Keyboard.KEY_F1;
			case GLFW.GLFW_KEY_F2 -> Keyboard.KEY_F2;
			case GLFW.GLFW_KEY_F3 -> Keyboard.KEY_F3;
			case GLFW.GLFW_KEY_F4 -> Keyboard.KEY_F4;
			case GLFW.GLFW_KEY_F5 -> Keyboard.KEY_F5;
			case GLFW.GLFW_KEY_F6 -> Keyboard.KEY_F6;
			case GLFW.GLFW_KEY_F7 -> Keyboard.KEY_F7;
			case GLFW.GLFW_KEY_F8 -> Keyboard.KEY_F8;
			case GLFW.GLFW_KEY_F9 -> Keyboard.KEY_F9;
			case GLFW.GLFW_KEY_F10 -> Keyboard.KEY_F10;
			case GLFW.GLFW_KEY_NUM_LOCK -> Keyboard.KEY_NUMLOCK;
			case GLFW.GLFW_KEY_SCROLL_LOCK -> Keyboard.KEY_SCROLL;
			case GLFW.GLFW_KEY_KP_7 -> Keyboard.KEY_NUMPAD7;
			case GLFW.GLFW_KEY_KP_8 -> Keyboard.KEY_NUMPAD8;
			case GLFW.GLFW_KEY_KP_9 -> Keyboard.KEY_NUMPAD9;
			case GLFW.GLFW_KEY_KP_SUBTRACT -> Keyboard.KEY_SUBTRACT;
			case GLFW.GLFW_KEY_KP_4 -> Keyboard.KEY_NUMPAD4;
			case GLFW.GLFW_KEY_KP_5 -> Keyboard.KEY_NUMPAD5;
			case GLFW.GLFW_KEY_KP_6 -> Keyboard.KEY_NUMPAD6;
			case GLFW.GLFW_KEY_KP_ADD -> Keyboard.KEY_ADD;
			case GLFW.GLFW_KEY_KP_1 -> Keyboard.KEY_NUMPAD1;
			case GLFW.GLFW_KEY_KP_2 -> Keyboard.KEY_NUMPAD2;
			case GLFW.GLFW_KEY_KP_3 -> Keyboard.KEY_NUMPAD3;
			case GLFW.GLFW_KEY_KP_0 -> Keyboard.KEY_NUMPAD0;
			case GLFW.GLFW_KEY_KP_DECIMAL -> Keyboard.KEY_DECIMAL;
			case GLFW.GLFW_KEY_F11 -> Keyboard.KEY_F11;
			case GLFW.GLFW_KEY_F12 -> Keyboard.KEY_F12;
			case GLFW.GLFW_KEY_KP_EQUAL -> Keyboard.KEY_NUMPADEQUALS;
			case GLFW.GLFW_KEY_KP_ENTER -> Keyboard.KEY_NUMPADENTER;
			case GLFW.GLFW_KEY_RIGHT_CONTROL -> Keyboard.KEY_RCONTROL;
			case GLFW.GLFW_KEY_KP_DIVIDE -> Keyboard.KEY_DIVIDE;
			case GLFW.GLFW_KEY_PRINT_SCREEN -> Keyboard.KEY_SYSRQ;
			case GLFW.GLFW_KEY_RIGHT_ALT -> Keyboard.KEY_RMENU;
			case GLFW.GLFW_KEY_PAUSE -> Keyboard.KEY_PAUSE;
			case GLFW.GLFW_KEY_HOME -> Keyboard.KEY_HOME;
			case GLFW.GLFW_KEY_UP -> Keyboard.KEY_UP;
			case GLFW.GLFW_KEY_PAGE_UP -> Keyboard.KEY_PRIOR;
			case GLFW.GLFW_KEY_LEFT -> Keyboard.KEY_LEFT;
			case GLFW.GLFW_KEY_RIGHT -> Keyboard.KEY_RIGHT;
			case GLFW.GLFW_KEY_END -> Keyboard.KEY_END;
			case GLFW.GLFW_KEY_DOWN -> Keyboard.KEY_DOWN;
			case GLFW.GLFW_KEY_PAGE_DOWN -> Keyboard.KEY_NEXT;
			case GLFW.GLFW_KEY_INSERT -> Keyboard.KEY_INSERT;
			case GLFW.GLFW_KEY_DELETE -> Keyboard.KEY_DELETE;
			case GLFW.GLFW_KEY_LEFT_SUPER -> Keyboard.KEY_LMETA;
			case GLFW.GLFW_KEY_RIGHT_SUPER -> Keyboard.KEY_RMETA;
			case GLFW.GLFW_KEY_MENU -> Keyboard.KEY_APPS;
			default -> Keyboard.KEY_NONE;
		};
	}
}

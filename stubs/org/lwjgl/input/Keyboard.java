// Stand-in for the legacy (LWJGL 2) Keyboard: legacy key codes and an event queue fed by GLFW through an InputImplementation.
package org.lwjgl.input;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Queue;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.KeyboardEvent;

public class Keyboard {
	public static final int KEY_NONE = 0;
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_1 = 2;
	public static final int KEY_2 = 3;
	public static final int KEY_3 = 4;
	public static final int KEY_4 = 5;
	public static final int KEY_5 = 6;
	public static final int KEY_6 = 7;
	public static final int KEY_7 = 8;
	public static final int KEY_8 = 9;
	public static final int KEY_9 = 10;
	public static final int KEY_0 = 11;
	public static final int KEY_MINUS = 12;
	public static final int KEY_EQUALS = 13;
	public static final int KEY_BACK = 14;
	public static final int KEY_TAB = 15;
	public static final int KEY_Q = 16;
	public static final int KEY_W = 17;
	public static final int KEY_E = 18;
	public static final int KEY_R = 19;
	public static final int KEY_T = 20;
	public static final int KEY_Y = 21;
	public static final int KEY_U = 22;
	public static final int KEY_I = 23;
	public static final int KEY_O = 24;
	public static final int KEY_P = 25;
	public static final int KEY_LBRACKET = 26;
	public static final int KEY_RBRACKET = 27;
	public static final int KEY_RETURN = 28;
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_A = 30;
	public static final int KEY_S = 31;
	public static final int KEY_D = 32;
	public static final int KEY_F = 33;
	public static final int KEY_G = 34;
	public static final int KEY_H = 35;
	public static final int KEY_J = 36;
	public static final int KEY_K = 37;
	public static final int KEY_L = 38;
	public static final int KEY_SEMICOLON = 39;
	public static final int KEY_APOSTROPHE = 40;
	public static final int KEY_GRAVE = 41;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_BACKSLASH = 43;
	public static final int KEY_Z = 44;
	public static final int KEY_X = 45;
	public static final int KEY_C = 46;
	public static final int KEY_V = 47;
	public static final int KEY_B = 48;
	public static final int KEY_N = 49;
	public static final int KEY_M = 50;
	public static final int KEY_COMMA = 51;
	public static final int KEY_PERIOD = 52;
	public static final int KEY_SLASH = 53;
	public static final int KEY_RSHIFT = 54;
	public static final int KEY_MULTIPLY = 55;
	public static final int KEY_LMENU = 56;
	public static final int KEY_SPACE = 57;
	public static final int KEY_CAPITAL = 58;
	public static final int KEY_F1 = 59;
	public static final int KEY_F2 = 60;
	public static final int KEY_F3 = 61;
	public static final int KEY_F4 = 62;
	public static final int KEY_F5 = 63;
	public static final int KEY_F6 = 64;
	public static final int KEY_F7 = 65;
	public static final int KEY_F8 = 66;
	public static final int KEY_F9 = 67;
	public static final int KEY_F10 = 68;
	public static final int KEY_NUMLOCK = 69;
	public static final int KEY_SCROLL = 70;
	public static final int KEY_NUMPAD7 = 71;
	public static final int KEY_NUMPAD8 = 72;
	public static final int KEY_NUMPAD9 = 73;
	public static final int KEY_SUBTRACT = 74;
	public static final int KEY_NUMPAD4 = 75;
	public static final int KEY_NUMPAD5 = 76;
	public static final int KEY_NUMPAD6 = 77;
	public static final int KEY_ADD = 78;
	public static final int KEY_NUMPAD1 = 79;
	public static final int KEY_NUMPAD2 = 80;
	public static final int KEY_NUMPAD3 = 81;
	public static final int KEY_NUMPAD0 = 82;
	public static final int KEY_DECIMAL = 83;
	public static final int KEY_F11 = 87;
	public static final int KEY_F12 = 88;
	public static final int KEY_NUMPADEQUALS = 141;
	public static final int KEY_NUMPADENTER = 156;
	public static final int KEY_RCONTROL = 157;
	public static final int KEY_DIVIDE = 181;
	public static final int KEY_SYSRQ = 183;
	public static final int KEY_RMENU = 184;
	public static final int KEY_PAUSE = 197;
	public static final int KEY_HOME = 199;
	public static final int KEY_UP = 200;
	public static final int KEY_PRIOR = 201;
	public static final int KEY_LEFT = 203;
	public static final int KEY_RIGHT = 205;
	public static final int KEY_END = 207;
	public static final int KEY_DOWN = 208;
	public static final int KEY_NEXT = 209;
	public static final int KEY_INSERT = 210;
	public static final int KEY_DELETE = 211;
	public static final int KEY_LMETA = 219;
	public static final int KEY_RMETA = 220;
	public static final int KEY_APPS = 221;

	private static final int KEYBOARD_SIZE = 256;

	private static final String[] keyNames = new String[KEYBOARD_SIZE];
	private static final boolean[] keyDown = new boolean[KEYBOARD_SIZE];
	private static final Queue<KeyboardEvent> events = new ArrayDeque<>();
	private static final Queue<KeyboardEvent> incoming = new ArrayDeque<>();
	private static InputImplementation implementation;
	private static KeyboardEvent current;
	private static boolean repeatEvents = false;

	static {
		for (Field field : Keyboard.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getName().startsWith("KEY_")) {
				try {
					keyNames[field.getInt(null)] = field.getName().substring(4);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * Unlike LWJGL 2, whose Keyboard.create() is public and takes no argument, this one is private
	 * and is given the InputImplementation that supplies the events.
	 */
	private static void create(InputImplementation impl) {
		implementation = impl;
		impl.createKeyboard();
	}

	/**
	 * Takes the events received since the last poll into the queue that next() reads, and updates
	 * the held keys from them.
	 */
	public static void poll() {
		// Before creation this poll does nothing, where LWJGL 2 throws IllegalStateException.
		if (implementation == null) return;
		implementation.readKeyboard(incoming);
		KeyboardEvent event;
		while ((event = incoming.poll()) != null) {
			if (event.key() != KEY_NONE && event.key() < KEYBOARD_SIZE) {
				keyDown[event.key()] = event.state();
			}
			if (event.repeat() && !repeatEvents) continue;
			events.add(event);
		}
	}

	public static boolean next() {
		// Without creation this just reports no event; LWJGL 2 throws IllegalStateException here.
		current = events.poll();
		return current != null;
	}

	/**
	 * The number of events waiting in the queue that next() reads.
	 */
	public static int getNumKeyboardEvents() {
		return events.size();
	}

	public static int getEventKey() {
		return current == null ? KEY_NONE : current.key();
	}

	public static char getEventCharacter() {
		return current == null ? (char) 0 : current.character();
	}

	public static boolean getEventKeyState() {
		return current != null && current.state();
	}

	public static boolean isKeyDown(int key) {
		// Gives false before creation, for KEY_NONE and for codes outside 0 to 255, where LWJGL 2
		// throws IllegalStateException if uncreated and reads its key buffer without a range
		// check.
		return key > KEY_NONE && key < KEYBOARD_SIZE && keyDown[key];
	}

	public static void enableRepeatEvents(boolean enable) {
		repeatEvents = enable;
	}

	public static boolean areRepeatEventsEnabled() {
		return repeatEvents;
	}

	/**
	 * The name of a key code: the constant's name without KEY_, or null for an unknown code.
	 */
	public static String getKeyName(int key) {
		// A code outside 0 to 255 gives null here, while LWJGL 2 indexes its name array directly
		// and so throws ArrayIndexOutOfBoundsException.
		return key >= 0 && key < KEYBOARD_SIZE ? keyNames[key] : null;
	}
}

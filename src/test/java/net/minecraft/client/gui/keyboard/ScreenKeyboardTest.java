package net.minecraft.client.gui.keyboard;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ScreenCreateWorld;
import net.minecraft.client.gui.ScreenMainMenu;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.keyboard.keys.BackspaceKey;
import net.minecraft.client.gui.keyboard.keys.CharKey;
import net.minecraft.client.gui.keyboard.keys.CursorKey;
import net.minecraft.client.gui.keyboard.keys.EnterKey;
import net.minecraft.client.gui.keyboard.keys.GroupKey;
import net.minecraft.client.gui.keyboard.keys.Key;
import net.minecraft.client.gui.keyboard.keys.ModifierKey;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.controller.TestGamepad;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;

class ScreenKeyboardTest {
	@TempDir
	File gameDir;

	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		// The texture pack refresh at start (it needs a GL context) builds the layout so.
		KeyboardLayout.defaultLayout = new KeyboardLayout();
		mc.displayScreen(new ScreenMainMenu());
		return mc;
	}

	private static int originX(ScreenKeyboard keyboard) {
		return (keyboard.width - KeyboardLayout.defaultLayout.getWidth()) / 2;
	}

	private static int originY(ScreenKeyboard keyboard) {
		return keyboard.height - KeyboardLayout.defaultLayout.getHeight() - 5;
	}

	/**
	 * Clicks and releases the centre of the first key the test picks.
	 */
	private static void click(ScreenKeyboard keyboard, Predicate<Key> which) {
		for (Key key : KeyboardLayout.defaultLayout.getKeys()) {
			if (which.test(key)) {
				int x = originX(keyboard) + key.getX() + key.getWidth() / 2;
				int y = originY(keyboard) + key.getY() + key.getHeight() / 2;
				keyboard.mouseClicked(x, y, 0);
				keyboard.mouseReleased(x, y, 0);
				return;
			}
		}
		fail("no such key");
	}

	private static void type(ScreenKeyboard keyboard, char c) {
		click(keyboard, key -> key instanceof CharKey && ((CharKey) key).getChar(keyboard) == c);
	}

	@Test
	void chatInControllerModeIsTypedOnTheKeyboardAndEnterSendsIt() {
		Minecraft mc = start();
		mc.thePlayer = new PlayerLocal(mc, null, mc.session, 0);
		mc.inputType = InputType.CONTROLLER;
		ScreenChat chat = new ScreenChat();
		mc.displayScreen(chat);
		ScreenKeyboard keyboard = assertInstanceOf(ScreenKeyboard.class, mc.currentScreen);

		type(keyboard, 'h');
		type(keyboard, 'i');
		click(keyboard, key -> key instanceof ModifierKey);
		type(keyboard, 'Y');
		assertEquals("hiY", chat.getText());
		click(keyboard, key -> key instanceof CursorKey && key.getX() < 50);
		click(keyboard, key -> key instanceof BackspaceKey);
		assertEquals("hY", chat.getText());
		click(keyboard, key -> key instanceof EnterKey);

		assertEquals(List.of("hY"), mc.thePlayer.messageHistory);
		assertSame(chat, mc.currentScreen);
	}

	@Test
	void forcedKeyboardOpensFromTheWorldNameFieldAndTypesIntoIt() {
		Minecraft mc = start();
		mc.gameSettings.forceOnscreenKeyboard.value = true;
		ScreenCreateWorld create = new ScreenCreateWorld(null);
		mc.displayScreen(create);
		create.mouseClicked(create.width / 2 - 90, 65, 0);
		ScreenKeyboard keyboard = assertInstanceOf(ScreenKeyboard.class, mc.currentScreen);

		type(keyboard, 'o');
		type(keyboard, 'k');
		assertEquals("ok", keyboard.editor.getText());
		assertSame(create, keyboard.parent);
		click(keyboard, key -> key instanceof EnterKey);
		assertSame(create, mc.currentScreen);
		create.keyPressed('\r', Keyboard.KEY_RETURN, 0, 0);
		assertTrue(new File(this.gameDir, "saves/ok/level.dat").isFile());
	}

	@Test
	void shiftLastsOneLetterUnlessLockedAndARejectedCharacterKeepsIt() {
		start();
		List<String> typed = new ArrayList<>();
		ScreenKeyboard keyboard = new ScreenKeyboard(null, null, null, (c, k, text) -> typed.add(text), null);
		ModifierKey shift = new ModifierKey(0, 0, 25, 18, ModifierKey.ID_MODIFIER_SHIFT, false);
		ModifierKey lock = new ModifierKey(0, 0, 25, 18, "mod_lock", true);
		CharKey a = new CharKey(0, 0, 18, 18, 'a');

		shift.pressAction(keyboard.mc, keyboard, 0, 0, 0, 0);
		keyboard.typeChar(0, '\u0001');
		assertTrue(keyboard.isModifierActive(ModifierKey.ID_MODIFIER_SHIFT));
		a.pressAction(keyboard.mc, keyboard, 0, 0, 0, 0);
		a.pressAction(keyboard.mc, keyboard, 0, 0, 0, 0);
		assertEquals("Aa", keyboard.getText());
		assertEquals(List.of("A", "Aa"), typed);

		lock.pressAction(keyboard.mc, keyboard, 0, 0, 0, 0);
		keyboard.typeChar(0, 'b');
		keyboard.typeChar(0, 'c');
		assertTrue(keyboard.isModifierActive("mod_lock"));
		lock.pressAction(keyboard.mc, keyboard, 0, 0, 0, 0);
		assertFalse(keyboard.isModifierActive("mod_lock"));
	}

	@Test
	void groupKeyTogglesToDigitsAndShiftingWraps() {
		start();
		ScreenKeyboard keyboard = new ScreenKeyboard(null, null, null, null, null);
		keyboard.opened(427, 240);
		click(keyboard, key -> key instanceof GroupKey);
		assertEquals(1, keyboard.getGroup());
		type(keyboard, '1');
		click(keyboard, key -> key instanceof GroupKey);
		type(keyboard, 'q');
		assertEquals("1q", keyboard.getText());

		keyboard.shiftGroup(1);
		keyboard.shiftGroup(1);
		assertEquals(0, keyboard.getGroup());
		keyboard.setGroup(7);
		assertEquals(1, keyboard.getGroup());
	}

	@Test
	void controllerButtonsPressTheirKeysAndAClickOutsideCloses() {
		Minecraft mc = start();
		TestGamepad pad = new TestGamepad(TestGamepad.STANDARD);
		mc.controllerInput = new ControllerInput(mc, pad);
		mc.inputType = InputType.CONTROLLER;
		List<String> results = new ArrayList<>();
		ScreenMainMenu parent = (ScreenMainMenu) mc.currentScreen;
		ScreenKeyboard keyboard = new ScreenKeyboard(parent, null, results::add, null, null);
		mc.displayScreen(keyboard);
		keyboard.setText("ab");
		keyboard.editor.setCursor(2);
		ControllerInput controller = mc.controllerInput;

		// X is backspace; the held key freezes the cursor until it is let go.
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_X] = true;
		controller.update();
		keyboard.controllerInput(controller);
		assertEquals("a", keyboard.getText());
		assertTrue(controller.lockCursor);
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_X] = false;
		controller.update();
		keyboard.controllerInput(controller);
		assertFalse(controller.lockCursor);

		// The D-pad moves the cursor from key to key.
		Key q = keyboard.getHoveredKey(originX(keyboard) + 9, originY(keyboard) + 9);
		controller.cursorX = originX(keyboard) + 9;
		controller.cursorY = originY(keyboard) + 9;
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_DPAD_RIGHT] = true;
		controller.update();
		keyboard.controllerInput(controller);
		Key w = keyboard.getHoveredKey((int) controller.cursorX, (int) controller.cursorY);
		assertNotSame(q, w);
		assertEquals('w', ((CharKey) w).getChar(keyboard));

		keyboard.mouseClicked(0, 0, 0);
		assertEquals(List.of("a"), results);
		assertSame(parent, mc.currentScreen);
	}
}

/*
 * Checks that GameSettings survive a round trip through options.txt. The settings come from a
 * Minecraft constructed, not started, over a temporary folder. The first test sets values of every
 * kind, saves them, overwrites them in memory and loads them back. The second test writes a file
 * by hand with broken lines. Each broken line is skipped while the rest still load, an option name
 * matches regardless of case, a too-large render distance is clamped, and a bare key number is
 * read and saved back in the "k" form.
 */
package net.minecraft.client.option;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Session;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.util.helper.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/**
 * The option and key lists are static, so one settings object serves every test here.
 */
class GameSettingsTest {
	@TempDir
	static Path gameDir;
	static GameSettings s;
	static File file;

	@BeforeAll
	static void start() {
		// Only the settings object is kept; the client is never started.
		s = new Minecraft(gameDir.toFile(), new Session("Player", "-")).gameSettings;
		file = new File(gameDir.toFile(), "options.txt");
	}

	@Test
	void everyKindOfValueSurvivesSaveAndLoad() {
		s.viewBobbing.value = false;
		s.FoV.set(0.75F);
		s.renderDistance.set(7);
		s.difficulty.set(Difficulty.HARD);
		// A different render scale is set before loading, so reading back values()[0] shows it
		// came from the file.
		s.renderScale.set(RenderScale.values()[0]);
		s.lastServer.set("host:25565");
		s.guiBackgroundColor.set(new Color().setARGB(0x80FF0102));
		// Jump is bound to mouse button 3, and drop is left unbound; both states must come back
		// from the file.
		s.keyJump.bind(InputDevice.mouse, 3);
		s.keyDrop.unbind();
		s.saveOptions();

		s.viewBobbing.value = true;
		s.FoV.set(0.1F);
		s.renderDistance.set(12);
		s.difficulty.set(Difficulty.NORMAL);
		s.renderScale.set(RenderScale.values()[1]);
		s.lastServer.set("");
		s.guiBackgroundColor.set(new Color());
		s.keyJump.resetToDefault();
		s.keyDrop.resetToDefault();
		s.loadOptions();

		assertFalse(s.viewBobbing.value);
		assertEquals(0.75F, s.FoV.value);
		assertEquals(7, s.renderDistance.value);
		assertEquals(Difficulty.HARD, s.difficulty.value);
		assertEquals(RenderScale.values()[0], s.renderScale.value);
		assertEquals("host:25565", s.lastServer.value);
		assertEquals(0x80FF0102, s.guiBackgroundColor.value.getARGB());
		assertTrue(s.keyJump.isMouseButton(3));
		assertFalse(s.keyDrop.isBound());
	}

	@Test
	void badLinesAreSkippedAndTheRestIsRead() throws Exception {
		s.FoV.set(0.5F);
		s.difficulty.set(Difficulty.NORMAL);
		// An empty key value leaves chat unbound, and "x5" leaves inventory unbound. A bare 57 is
		// read as keyboard key 57, which is Space.
		Files.write(file.toPath(), List.of(
				"no separator here",
				"",
				"fov:not a number",
				"difficulty:NOPE",
				"RENDERDISTANCE:99",
				"unknownOption:1",
				"key_key.chat:",
				"key_key.inventory:x5",
				"key_key.sneak:57",
				"bobView:false"));
		s.loadOptions();

		// The unreadable fov and difficulty lines leave the values set above unchanged.
		assertEquals(0.5F, s.FoV.value);
		assertEquals(Difficulty.NORMAL, s.difficulty.value);
		// "RENDERDISTANCE:99" is matched regardless of case and clamped to 32.
		assertEquals(32, s.renderDistance.value);
		assertFalse(s.keyChat.isBound());
		assertFalse(s.keyInventory.isBound());
		assertTrue(s.keySneak.isKeyboardKey(Keyboard.KEY_SPACE));
		assertFalse(s.viewBobbing.value);

		s.saveOptions();
		List<String> lines = Files.readAllLines(file.toPath());
		assertTrue(lines.contains("renderDistance:32"));
		// The bare number is saved back with its "k" prefix, and lines that were never understood
		// are not written out again.
		assertTrue(lines.contains("key_key.sneak:k57"));
		assertTrue(lines.stream().noneMatch(l -> l.startsWith("unknownOption") || l.startsWith("no separator")));
	}
}

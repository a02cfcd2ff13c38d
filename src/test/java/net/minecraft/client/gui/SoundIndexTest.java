/*
 * Checks how SoundRepository builds its events from the default sound index and from a selected
 * zip texture pack, and how the sound test screen lists and plays them. start reloads the
 * repository once the client is up; selectPack writes a zip into texturepacks, refreshes and
 * selects the first available pack, then reloads again so that pack's sounds.json is read. names
 * returns an event's entry names sorted, so the assertions do not depend on entry order.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.sound.SoundEntry;
import net.minecraft.client.sound.SoundEvent;
import net.minecraft.client.sound.SoundRepository;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundIndexTest {
	@TempDir
	File gameDir;

	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		// Reloading here makes SOUNDS and allKeys match this client before a test reads them.
		SoundRepository.reload();
		return mc;
	}

	/** Selects a zip pack holding the given sound index and files (name, content pairs). */
	private void selectPack(Minecraft mc, String soundsJson, String... files) throws Exception {
		File zip = new File(this.gameDir, "texturepacks/P.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("assets/minecraft/sounds/sounds.json"));
			out.write(soundsJson.getBytes(StandardCharsets.UTF_8));
			// files holds name and content pairs, so the loop steps by two; an odd count throws at
			// files[i + 1].
			for (int i = 0; i < files.length; i += 2) {
				out.putNextEntry(new ZipEntry("assets/minecraft/sounds/" + files[i]));
				out.write(files[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		mc.texturePackList.updateAvailableTexturePacks();
		// The first available pack is selected as the one just written, and the repository is
		// reloaded so the choice takes effect.
		mc.texturePackList.setTexturePack(mc.texturePackList.availableTexturePacks().get(0));
		SoundRepository.reload();
	}

	private static List<String> names(String id) {
		return SoundRepository.SOUNDS.getEvent(id).getEntryBag().getEntries().stream().map(e -> e.name).sorted().toList();
	}

	@Test
	void soundTestListsTheIndexedSoundsAndPlaysTheChosenOne() {
		Minecraft mc = start();
		ScreenSoundTest screen = new ScreenSoundTest(null);
		mc.displayScreen(screen);
		// Compared as sets: the screen lists every indexed key exactly, neither more nor fewer.
		assertEquals(SoundRepository.allKeys, screen.allEntries.stream().map(SoundEvent::getEventID).collect(java.util.stream.Collectors.toSet()));
		assertTrue(SoundRepository.allKeys.contains("ui.ui_click"));
		// The click the buttons play is shipped, so its copy is not an empty file.
		assertTrue(SoundRepository.SOUNDS.getEvent("random.click").getRandomEntry().file.length() > 0);
		// Stepping back by one from the starting entry lands on the last one, so the cycle wraps
		// around.
		screen.cycleEntry(-1);
		assertSame(screen.allEntries.get(screen.allEntries.size() - 1), screen.currentEntry);

		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// playEntry's output goes to the error stream, captured here and restored in finally even
		// if playing throws; the played file's quoted name must appear in it.
		System.setErr(new PrintStream(log, true));
		try {
			screen.playEntry();
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("'" + screen.currentEntry.getRandomEntry().name + "'"));
	}

	@Test
	void packIndexReplacesOrAddsToTheDefaultEvents() throws Exception {
		Minecraft mc = start();
		selectPack(mc, "{\"ui.ui_click\": {\"replace\": true, \"sounds\": [\"p/a.ogg\"]},"
				+ "\"ui.ui_back\": {\"sounds\": [\"p/b.ogg\"]}}", "p/a.ogg", "A", "p/b.ogg", "B");
		// "replace": true drops the default entries, leaving only the pack's file for ui.ui_click.
		assertEquals(List.of("p/a.ogg"), names("ui.ui_click"));
		// Without replace the pack's file is added beside the default one; sorted, "p/b.ogg" comes
		// before "ui/ui_back.ogg".
		assertEquals(List.of("p/b.ogg", "ui/ui_back.ogg"), names("ui.ui_back"));
		SoundEntry entry = SoundRepository.SOUNDS.getEvent("ui.ui_click").getRandomEntry();
		// Pack sounds are copied to packResources/minecraft/sounds in the game folder; the
		// one-character content "A" gives a file length of 1.
		assertEquals(new File(this.gameDir, "packResources/minecraft/sounds/p/a.ogg").getAbsoluteFile(), entry.file.getAbsoluteFile());
		assertEquals(1, entry.file.length());
	}

	@Test
	void badEntriesAreDroppedAndTheRestKept() throws Exception {
		Minecraft mc = start();
		// x.mixed holds a plain name, an object with an unknown type, an object with no name and
		// an empty array; only the plain name is kept.
		selectPack(mc, "{\"x.mixed\": {\"sounds\": [\"p/ok.ogg\", {\"name\": \"p/bad.ogg\", \"type\": \"nope\"}, {\"volume\": 2}, []]},"
				+ "\"x.notarray\": {\"sounds\": \"p/ok.ogg\"},"
				+ "\"x.escape\": {\"sounds\": [\"../../../outside.ogg\"]}}", "p/ok.ogg", "ok");
		assertEquals(List.of("p/ok.ogg"), names("x.mixed"));
		// A "sounds" value that is not an array gives the event no entries rather than failing the
		// whole index.
		assertEquals(List.of(), names("x.notarray"));
		// A name climbing out with ../ must not be written above the game folder.
		assertFalse(new File(this.gameDir, "outside.ogg").exists());
	}
}

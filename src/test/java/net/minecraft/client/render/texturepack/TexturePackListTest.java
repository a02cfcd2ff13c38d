/*
 * Writes packs into the texturepacks folder of a temporary game directory, starts headless clients
 * on that folder, and reads the splash text through the pack list to see which pack serves it. zip
 * makes a pack holding only that one file with the given text, and named finds a listed pack by
 * its file name. The tests cover which files count as packs, how the selection is saved to
 * options.txt and read back on a new start, and which of several selected packs is consulted.
 */
package net.minecraft.client.render.texturepack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TexturePackListTest {
	private static final String SPLASHES = "/assets/minecraft/textures/gui/title/splashes.txt";

	@TempDir
	File gameDir;

	/** Options register in a list shared by the JVM; it is emptied so each start reads options.txt into its own settings, as a new run does. */
	private Minecraft start() {
		GameSettings.options.clear();
		Minecraft mc = HeadlessClient.start(this.gameDir);
		return mc;
	}

	private void zip(String name, String splash) throws Exception {
		File packs = new File(this.gameDir, "texturepacks");
		packs.mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(packs, name)))) {
			// A zip entry name has no leading slash, so the first character of the resource path
			// is cut off.
			out.putNextEntry(new ZipEntry(SPLASHES.substring(1)));
			out.write(splash.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String read(TexturePackList list) throws Exception {
		try (InputStream in = list.getResourceAsStream(SPLASHES)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static TexturePack named(TexturePackList list, String name) {
		// orElseThrow makes the test fail at once if no listed pack has that file name.
		return list.availableTexturePacks().stream().filter(p -> p.fileName.equals(name)).findFirst().orElseThrow();
	}

	@Test
	void droppedZipIsListedChosenKeptAcrossARestartAndServedFirst() throws Exception {
		zip("Red.zip", "red splash");
		Minecraft mc = start();
		mc.texturePackList.setTexturePack(named(mc.texturePackList, "Red.zip"));
		// Choosing a pack writes options.txt at once, as a skin line naming the zip, with no
		// separate save call.
		assertTrue(Files.readAllLines(new File(this.gameDir, "options.txt").toPath()).contains("skin:Red.zip<-=-=->"));

		// The second client uses the same game folder, so it has to rebuild the selection from
		// options.txt alone.
		Minecraft again = start();
		assertEquals(List.of("Red.zip"), again.texturePackList.selectedTexturePacks().stream().map(p -> p.fileName).toList());
		assertEquals("red splash", read(again.texturePackList));
	}

	@Test
	void laterSelectedPackWinsUntilShiftedOrDropped() throws Exception {
		zip("A.zip", "a");
		zip("B.zip", "b");
		TexturePackList list = start().texturePackList;
		TexturePack a = named(list, "A.zip");
		list.setTexturePack(a);
		list.setTexturePack(named(list, "B.zip"));
		assertEquals("b", read(list));
		// Shifting A by 5 moves it to a position where it wins over B, so A's text is served
		// again.
		list.shiftPack(a, 5);
		assertEquals("a", read(list));
		list.unsetTexturePack(a);
		list.unsetTexturePack(named(list, "B.zip"));
		// With both packs unset, neither zip's text is served any more.
		assertNotEquals("a", read(list));
		assertNotEquals("b", read(list));
	}

	@Test
	void onlyZipsThatOpenAndFoldersWithAManifestArePacks() throws Exception {
		zip("Z.ZIP", "z");
		File packs = new File(this.gameDir, "texturepacks");
		new File(packs, "Folder").mkdirs();
		Files.writeString(new File(packs, "Folder/manifest.json").toPath(), "{\"pack\":{\"name\":\"F\"}}");
		new File(packs, "Plain").mkdirs();
		Files.writeString(new File(packs, "notes.txt").toPath(), "x");
		Files.writeString(new File(packs, "corrupt.zip").toPath(), "not a zip file");
		List<String> names = start().texturePackList.availableTexturePacks().stream().map(p -> p.fileName).sorted().toList();
		// Z.ZIP counts despite its upper-case extension and Folder counts through its
		// manifest.json, while the folder without a manifest, the text file and the zip that
		// cannot be opened are left out; the names are sorted so that listing order does not
		// matter.
		assertEquals(List.of("Folder", "Z.ZIP"), names);
	}
}

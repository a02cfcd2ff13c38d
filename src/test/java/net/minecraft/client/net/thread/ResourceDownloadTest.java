/*
 * Runs ThreadDownloadResources against a local server. One test uses the game's ResourceServer
 * over a temporary folder; the others use a JDK HttpServer started by serve, which answers "/"
 * with a fixed XML listing, every other path with "data", and records each path. The static
 * resourceDomain is pointed at whichever server runs, and stop shuts both down after each test.
 * The tests cover copying bundled sounds, fetching only files whose size differs, the
 * downloadSoundfiles option, keys that resolve outside the sounds folder, and saving a listing
 * that fails to parse.
 */
package net.minecraft.client.net.thread;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.net.ResourceServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceDownloadTest {
	@TempDir
	File gameDir;
	@TempDir
	File served;

	private HttpServer crafted;
	private ResourceServer server;
	/**
	 * A copy-on-write list, because the server thread appends paths while the test thread reads
	 * them.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<>();

	@AfterEach
	void stop() {
		if (this.crafted != null) this.crafted.stop(0);
		if (this.server != null) this.server.stop();
	}

	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		return mc;
	}

	private File sound(String path) {
		return new File(this.gameDir, "resources/minecraft/sounds/" + path);
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	/** Serves the given listing at the root and a small body at every other path, noting each path asked for. */
	private void serve(String listing) throws Exception {
		// Port 0 lets the system pick a free port on the loopback address; the port chosen is read
		// back below.
		this.crafted = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		this.crafted.createContext("/", exchange -> {
			this.requests.add(exchange.getRequestURI().getPath());
			byte[] body = exchange.getRequestURI().getPath().equals("/") ? listing.getBytes(StandardCharsets.UTF_8) : "data".getBytes(StandardCharsets.UTF_8);
			// The declared length matches the body exactly, so the client reads the whole
			// response.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		this.crafted.start();
		// The trailing slash lets listing keys be appended directly as paths.
		ThreadDownloadResources.resourceDomain = "http://127.0.0.1:" + this.crafted.getAddress().getPort() + "/";
	}

	@Test
	void copiesBundledSoundsAndDownloadsMissingListedFiles() throws Exception {
		// The served files sit under newsound/ and streaming/; the assertions expect them under
		// random/ and record/ in the sounds folder.
		write(new File(this.served, "newsound/random/click.ogg"), "click");
		write(new File(this.served, "streaming/cat.ogg"), "disc");
		this.server = new ResourceServer(this.served, 0).start();
		ThreadDownloadResources.resourceDomain = this.server.getUrl();
		Minecraft mc = start();
		new ThreadDownloadResources(this.gameDir, mc).run();
		// ui/ui_click.ogg is not served, so it has to come from the bundled sounds.
		assertTrue(sound("ui/ui_click.ogg").isFile());
		assertEquals("click", Files.readString(sound("random/click.ogg").toPath()));
		assertEquals("disc", Files.readString(sound("record/cat.ogg").toPath()));
	}

	@Test
	void onlyFilesOfAnotherSizeAreFetchedAndNothingWithTheOptionOff() throws Exception {
		serve("<ListBucketResult><Contents><Key>a.ogg</Key><Size>4</Size></Contents><Contents><Key>b.ogg</Key><Size>4</Size></Contents></ListBucketResult>");
		// a.ogg holds 4 bytes, matching its listed size, so it is left alone. b.ogg holds 6 bytes,
		// so it is fetched and replaced with "data".
		write(sound("a.ogg"), "same");
		write(sound("b.ogg"), "longer");
		Minecraft mc = start();
		ThreadDownloadResources thread = new ThreadDownloadResources(this.gameDir, mc);
		mc.gameSettings.downloadSoundfiles.value = false;
		thread.run();
		// With the option off, not even the listing is requested.
		assertTrue(this.requests.isEmpty());
		mc.gameSettings.downloadSoundfiles.value = true;
		thread.run();
		assertEquals("same", Files.readString(sound("a.ogg").toPath()));
		assertEquals("data", Files.readString(sound("b.ogg").toPath()));
		assertFalse(this.requests.contains("/a.ogg"));
	}

	@Test
	void keysResolvingOutsideTheSoundsFolderAreSkipped() throws Exception {
		serve("<ListBucketResult><Contents><Key>sound/../../escape.ogg</Key><Size>4</Size></Contents><Contents><Key>../x.ogg</Key><Size>4</Size></Contents><Contents><Key>ok.ogg</Key><Size>4</Size></Contents></ListBucketResult>");
		Minecraft mc = start();
		new ThreadDownloadResources(this.gameDir, mc).downloadResources();
		// The listing is asked for twice, and among the files only ok.ogg is fetched; both keys
		// that climb out of the folder are skipped.
		assertEquals(List.of("/", "/", "/ok.ogg"), this.requests);
		assertFalse(new File(this.gameDir, "resources/minecraft/escape.ogg").exists());
		assertFalse(new File(this.gameDir, "resources/minecraft/x.ogg").exists());
	}

	@Test
	void badXmlIsSavedAndReported() throws Exception {
		serve("<ListBucketResult><Contents>");
		Minecraft mc = start();
		// Parsing writes error.xml into the working directory, so the file is removed in finally
		// whether or not the checks pass.
		File saved = new File("error.xml").getAbsoluteFile();
		try {
			RuntimeException e = assertThrows(RuntimeException.class, () -> new ThreadDownloadResources(this.gameDir, mc).downloadResources());
			assertTrue(e.getMessage().startsWith("XML Parse Error"));
			assertEquals("<ListBucketResult><Contents>", Files.readString(saved.toPath()));
		} finally {
			saved.delete();
		}
	}
}

// Stand-in for the remote resource server: serves a folder as an XML listing (Contents with Key and Size) and its files at their keys.
package net.minecraft.client.net;

import com.mojang.logging.LogUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;

public class ResourceServer {
	private static final Logger LOGGER = LogUtils.getLogger();

	private final Path root;
	private final HttpServer server;

	/**
	 * Listens on the loopback address; port 0 picks a free one.
	 */
	public ResourceServer(File folder, int port) throws IOException {
		this.root = folder.getCanonicalFile().toPath();
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.server.createContext("/", this::handle);
	}

	public ResourceServer start() {
		this.server.start();
		LOGGER.info("Resource server serving {} at {}", this.root, this.getUrl());
		return this;
	}

	public void stop() {
		this.server.stop(0);
	}

	/**
	 * The address to give the client as its resource address, ending in a slash.
	 */
	public String getUrl() {
		return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		String key = URI.create(exchange.getRequestURI().getRawPath()).getPath().substring(1);
		try (exchange) {
			if (key.isEmpty()) {
				LOGGER.info("Resource server: sending the listing");
				this.send(exchange, 200, this.listing().getBytes(StandardCharsets.UTF_8));
				return;
			}
			Path file = this.root.resolve(key).normalize();
			if (!file.startsWith(this.root) || !Files.isRegularFile(file)) {
				LOGGER.info("Resource server: no file '{}'", key);
				this.send(exchange, 404, new byte[0]);
				return;
			}
			LOGGER.info("Resource server: sending '{}'", key);
			this.send(exchange, 200, Files.readAllBytes(file));
		}
	}

	private String listing() throws IOException {
		List<Path> files;
		try (Stream<Path> walk = Files.walk(this.root)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>\n");
		for (Path file : files) {
			String key = this.root.relativize(file).toString().replace(File.separatorChar, '/');
			xml.append("<Contents><Key>").append(escape(key)).append("</Key><Size>").append(Files.size(file)).append("</Size></Contents>\n");
		}
		return xml.append("</ListBucketResult>\n").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/**
	 * Arguments: the folder to serve and the port, as {@code FOLDER PORT}.
	 */
	public static void main(String[] args) throws IOException {
		new ResourceServer(new File(args[0]), Integer.parseInt(args[1])).start();
	}
}

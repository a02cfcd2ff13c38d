// Stand-in for the b100 utility library's StringUtils: reads and writes text from URLs, streams and files.
package com.b100.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StringUtils {
	public static String getWebsiteContentAsString(String url) {
		try (InputStream stream = new URL(url).openStream()) {
			return readInputString(stream);
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read " + url, e);
		}
	}

	/**
	 * Reads the rest of the stream as UTF-8 text; the stream is left open.
	 */
	public static String readInputString(InputStream stream) {
		try {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void saveStringToFile(File file, String string) {
		try {
			FileUtils.createNewFile(file);
			Files.writeString(file.toPath(), string == null ? "" : string, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

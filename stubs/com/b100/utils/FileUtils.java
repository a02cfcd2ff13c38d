// Stand-in for the b100 utility library's FileUtils: file creation with its parent folders.
package com.b100.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FileUtils {
	/**
	 * Makes sure a file exists at the path, creating its parent folders. Returns the same file.
	 */
	public static File createNewFile(File file) {
		file = file.getAbsoluteFile();
		File parent = file.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new UncheckedIOException(new IOException("Could not create folder " + parent));
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return file;
	}
}

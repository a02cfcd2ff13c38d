// Stand-in for the b100 utility library's StreamUtils: copies one stream into another.
package com.b100.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
	/**
	 * Copies everything from in to out, then closes both, also when the copy fails.
	 */
	public static void transferDataAndClose(InputStream in, OutputStream out) throws IOException {
		if (in == null) {
			out.close();
			throw new IOException("No input stream");
		}
		try (InputStream input = in; OutputStream output = out) {
			input.transferTo(output);
		}
	}
}

package com.elrotix.util.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KFile {
	/** Reads the whole stream as text in JsonTag's encoding and closes it. */
	public static String getString(InputStream ins) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = ins.read(buffer)) != -1; ) out.write(buffer, 0, n);
			// The stream is closed only when reading succeeds. An IOException is rethrown
			// unchecked.
			ins.close();
			return out.toString(JsonTag.encoding);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}

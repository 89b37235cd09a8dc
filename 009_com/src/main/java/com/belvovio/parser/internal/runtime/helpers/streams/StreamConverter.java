/*
 * Copies everything from a java.io.InputStream or a BinaryStream into a new MemoryStream in 64 KB
 * chunks, then rewinds it to position 0 so it reads from the start. An IOException from the Java
 * stream is rethrown as the library's own IOException.
 */
package com.belvovio.parser.internal.runtime.helpers.streams;

import com.belvovio.parser.internal.runtime.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.runtime.port.ms.System.IO.MemoryStream;

import java.io.IOException;
import java.io.InputStream;

public class StreamConverter {

	public static MemoryStream loadMemoryStream(InputStream srcStream) {
		if (srcStream == null)
			throw new NullPointerException("srcStream");

		MemoryStream buffer = new MemoryStream();
		byte b[] = new byte[64 * 1024];

		while (true) {
			int cb = 0;
			try {
				cb = srcStream.read(b, 0, b.length);
			} catch (IOException e) {
				throw new com.belvovio.parser.exceptions.System.IO
						.IOException("exception", e);
			}

			// A count of zero or less ends the copy, including the -1 that InputStream returns at
			// end of stream.
			if (cb <= 0)
				break;

			buffer.write(b, 0, cb);
		}

		buffer.setPosition(0L);
		return buffer;
	}

	public static MemoryStream loadMemoryStreamFrom(
			BinaryStream srcStream) {
		if (srcStream == null)
			throw new NullPointerException("srcStream");

		MemoryStream result = new MemoryStream();
		byte b[] = new byte[64 * 1024];

		while (true) {
			int cb = srcStream.read(b, 0, b.length);
			if (cb <= 0)
				break;

			result.write(b, 0, cb);
		}

		result.setPosition(0L);
		return result;
	}

}

/*
 * Static helpers that copy stream contents. copyToMemory saves the source position, rewinds to the
 * start, copies everything into a new MemoryStream rewound to 0, and then restores the source
 * position; a null source yields null. copy reads into a buffer and writes each chunk until a read
 * returns 0 or less.
 */
package com.aspose.email;

import com.aspose.email.internal.util.DataConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamUtils extends Stream
{
	static MemoryStream copyToMemory(Stream stream)
	{
		if (stream == null) return null;

		long pos = stream.getPosition();

		// Rewinding to offset 0 means the whole content is copied, whatever the caller's current
		// position was.
		stream.seek(0, 0);

		MemoryStream ms = new MemoryStream();
		copy(stream, ms);
		ms.seek(0, 0);

		stream.seek(pos, 0);
		return ms;
	}

	static void copy(Stream source, Stream destination)
	{
		// 0x2000 is a buffer of 8192 bytes.
		copy(source, destination, 0x2000);
	}

	static void copy(Stream source, Stream destination, int bufferSize)
	{
		ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[] {}));
		ArgumentGuard.requireNonNull(destination, StringDecoder.decode(new byte[] {}));

		MemoryStream sourceMemoryStream = DataConverter.tryCast(source, MemoryStream.class);
		if (sourceMemoryStream != null)
		{
			// A MemoryStream source gets a buffer as long as the whole stream. An empty one gives
			// a zero-length buffer, so the first read returns 0 and nothing is written.
			bufferSize = (int)sourceMemoryStream.getLength();
		}

		byte[] buffer = new byte[bufferSize];
		int read = 0;
		while ((read = source.read(buffer, 0, buffer.length)) > 0)
		{
			destination.write(buffer, 0, read);
		}
	}
}

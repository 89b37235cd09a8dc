/*
 * Static stream helpers. copyToMemory takes a snapshot of a whole seekable stream through
 * copyStream, which calls copyStreamBuffered with an 8 KB (0x2000) buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamUtils extends Stream
{
	// Copies the whole source into a new memory stream and restores the source position.
	static MemoryStream copyToMemory(Stream source)
	{
		if (source == null)
			return null;

		long sourcePosition = source.getPosition();
		// Seeking to 0 from origin 0 makes the copy start at the beginning, whatever the current
		// position.
		source.seek(0, 0);

		MemoryStream tmpStream = new MemoryStream();
		copyStream(source, tmpStream);

		// Rewound so that the caller reads the copy from its first byte.
		tmpStream.seek(0, 0);
		source.seek(sourcePosition, 0);

		return tmpStream;
	}

	static void copyStream(Stream source, Stream target)
	{
		copyStreamBuffered(source, target, 0x2000);
	}

	static void copyStreamBuffered(Stream source, Stream target, int bufferSize)
	{
		Preconditions.requireNonNull(source, StringDecoder.decode(new byte[]{}));
		Preconditions.requireNonNull(target, StringDecoder.decode(new byte[]{}));

		// If memory stream, use its length as buffer size
		MemoryStream memStream = TypeCaster.castOrNull(source, MemoryStream.class);
		if (memStream != null)
		{
			// The buffer takes the whole stream length, not what is left from the current
			// position, so one read usually does it.
			bufferSize = (int)memStream.getLength();
		}

		int actualRead;
		byte[] buffer = new byte[bufferSize];
		// Loops until read returns 0 or less, and each write sends only the bytes actually read.
		while ((actualRead = source.read(buffer, 0, buffer.length)) > 0)
		{
			target.write(buffer, 0, actualRead);
		}
	}
}

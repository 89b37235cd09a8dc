/*
 * Static helpers that copy one byte stream into another through a buffer, or snapshot a whole
 * stream into a new MemoryObjectStream. copyToMemory seeks the input to its start, copies it
 * through copyStream, seeks the copy back to its start and returns the input to its saved
 * position.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.impl.helpers.NumericConverter;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

abstract class StreamCopier extends ByteStream
{
	/** 
	Copies stream to memory stream.
	*/
	static MemoryObjectStream copyToMemory(ByteStream input)
	{
		if (input == null)
		{
    		return null;
		}

		long position = input.getPosition();
		input.seek(0L, 0);
		
		MemoryObjectStream copy = new MemoryObjectStream();
		copyStream(input, copy);
		copy.seek(0L, 0);

		input.seek(position, 0);

		return copy;
	}

	/** 
	Copies content of source stream to destination stream.
	*/
	static void copyStream(ByteStream source, ByteStream destination)
	{
		// Uses an 8192-byte buffer.
		copyStreamBuffered(source, destination, 0x2000);
	}

	/** 
	Copies content of source stream to destination stream using a buffer with
	specified size.
	*/
	static void copyStreamBuffered(ByteStream source, ByteStream destination, int bufferLength)
	{
		ArgumentGuard.requireNonNull(source, EncodedStrings.decode(new byte[]{}));
		ArgumentGuard.requireNonNull(destination, EncodedStrings.decode(new byte[]{}));
		
		MemoryObjectStream memory = NumericConverter.tryCast(source, MemoryObjectStream.class);
		
		// A memory source gets a buffer equal to its full length instead of 8192 bytes, for
		// example 100 bytes for a 100-byte stream.
		if (memory != null)
		{
			bufferLength = (int)memory.getLength();
		}

		byte[] buffer = new byte[bufferLength];
		int bytesRead = 0;
		
		// Copies until a read returns 0 or less.
		while ((bytesRead = source.read(buffer, 0, bufferLength)) > 0)
		{
			destination.write(buffer, 0, bytesRead);
		}
	}
}

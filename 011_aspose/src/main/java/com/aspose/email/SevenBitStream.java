package com.aspose.email;

import com.aspose.ms.System.FormatException;

/** 
 Provides access to the data stream and checks data format compliance.
*/
final class SevenBitStream extends WrappedStream
{
	/** 
	 Initializes a new instance of the <see cref="SevenBitStream" /> class.
	 
	 @param stream The stream.
	*/
	SevenBitStream(com.aspose.email.system.io.Stream stream)
	{
		super(stream);
	}

	/** 
	 Verifies data format and writes a sequence of bytes to the underlying data stream.
	 
	 @param buffer An array of bytes. This method copies count bytes from buffer to the current stream.
	 @param offset The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
	 Offset must be less than the length of the buffer.
	 @param count The number of bytes to be read from the buffer.
	*/
	public final void write(byte[] buffer, int offset, int count)
	{
		// All checks, including the byte scan, run before anything is written, so a rejected
		// buffer writes nothing.
		if (buffer == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("buffer");
		}
		// An empty buffer is always rejected here, even when count is 0.
		if (offset < 0 || offset >= buffer.length)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: offset");
		}
		if (offset + count > buffer.length)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: count");
		}

		for (int i = offset; i < (offset + count); i++)
		{
			// The byte is masked to 0 to 255 before the test, so byte -128 becomes 128 and is
			// rejected. Only values 0 to 0x7F pass.
			if ((buffer[i] & 0xff) > 0x7F)
			{
				throw new FormatException("An invalid character was found in the 7-bit stream.");
			}
		}

		super.write(buffer, offset, count);
	}
}

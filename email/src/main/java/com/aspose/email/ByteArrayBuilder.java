/*
 * Accumulates bytes in a growable array: each write first calls ensureCapacity, which enlarges the
 * buffer if needed, then copies in at count and advances it. getBuffer returns the backing array,
 * usually longer than the data, so it is read together with getCount.
 */
package com.aspose.email;

class ByteArrayBuilder
{
	private byte[] buffer;
	private int count;

	ByteArrayBuilder()
	{
		this(256);
	}
	ByteArrayBuilder(int capacity)
	{
		buffer = new byte[capacity];
	}

	private void ensureCapacity(int needed)
	{
		// With a 256-byte buffer holding 250 bytes, writing 10 grows it to max(512, 266) = 512
		// bytes; a 600-byte write instead gives 856.
		if (needed > com.aspose.email.system.Array.boxing(buffer).getLength() - count)
		{
			byte[] grown = new byte[(com.aspose.email.system.Array.boxing(buffer).getLength() * 2 > com.aspose.email.system.Array.boxing(buffer).getLength() + needed) ? com.aspose.email.system.Array.boxing(buffer).getLength() * 2 : com.aspose.email.system.Array.boxing(buffer).getLength() + needed];
			com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(buffer), 0, com.aspose.email.system.Array.boxing(grown), 0, count);
			buffer = grown;
		}
	}

	void write(byte[] bytes)
	{
		writeRange(bytes, 0, com.aspose.email.system.Array.boxing(bytes).getLength());
	}

	void writeRange(byte[] bytes, int offset, int length)
	{
		ensureCapacity(length);
		com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(bytes), offset, com.aspose.email.system.Array.boxing(buffer), count, length);
		count += length;
	}

	void writeString(String s)
	{
		writeStringRange(s, 0, s.length());
	}

	void writeStringRange(String s, int offset, int length)
	{
		ensureCapacity(length);
		for(int i=0; i < length; i++) {
			// Each char is narrowed to its low 8 bits, so only characters up to 255 come through
			// unchanged.
			buffer[count + i] = ((byte) s.charAt(offset + i));
		}
		count += length;
	}

	int getCount()
	{
		return count;
	}

	byte[] getBuffer()
	{
		return buffer;
	}


	void reset()
	{
		count = 0;
		// A new array of the same length is allocated rather than reusing the old one, so arrays
		// handed out earlier by getBuffer keep their contents.
		buffer = (buffer == null) ? new byte[0] : new byte[com.aspose.email.system.Array.boxing(buffer).getLength()];
	}
}

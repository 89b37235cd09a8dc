/*
 * Wraps a stream and refuses any write that contains a byte above 0x7F. Both write paths validate
 * the buffer range and scan every byte before handing the buffer to the wrapped stream, so a
 * rejected buffer writes nothing. isSevenBitStream scans a seekable source from its start and
 * restores its position afterwards.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

class SevenBitStream extends StreamWrapper
{
	SevenBitStream(com.aspose.email.system.io.Stream stream)
	{
		super(stream);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, com.aspose.email.system.AsyncCallback callback, Object state)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		// Here offset must be below buffer.length, so an empty buffer is refused even when count
		// is zero; write, by contrast, accepts an offset equal to the length.
		if (offset < 0 || offset >= buffer.length)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		if (offset + count > buffer.length)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		checkSevenBit(buffer, offset, count);
		return super.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (offset < 0 || offset > buffer.length)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		if (offset + count > buffer.length)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		checkSevenBit(buffer, offset, count);
		super.write(buffer, offset, count);
	}

	private static void checkSevenBit(byte[] buffer, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			// Masking with 0xFF turns Java's signed byte into a value from 0 to 255; without the
			// mask, 0x80 would read as -128 and pass the check.
			if ((buffer[i] & 0xFF) > 0x7F)
			{
				throw new FormatException("An invalid character was found in the 7-bit stream.");
			}
		}
	}

	static boolean isSevenBitStream(com.aspose.email.system.io.Stream source)
	{
		long position = source.getPosition();
		try
		{
			source.setPosition(0);
			int singleByte;
			// readByte returns a negative value at the end of the stream, which ends the scan with
			// true.
			while ((singleByte = source.readByte()) >= 0)
			{
				if (singleByte > 0x7F)
				{
					return false;
				}
			}
			return true;
		}
		finally
		{
			// This runs on return and on exceptions, so the caller's read position is restored
			// either way.
			source.setPosition(position);
		}
	}
}

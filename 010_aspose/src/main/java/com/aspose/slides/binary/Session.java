/*
 * Buffers content in a stream and compares its bytes with a secondary ByteBlock's values,
 * recording mismatches in the shared Tracker. setSecondary must run first, with that block's
 * values already filled by writeChunk or setValues, before flush or readValues, which read them.
 */
package com.aspose.slides.binary;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class Session
{
	private MemoryStream stream = new MemoryStream();
	private byte remaining = 0;
	private byte mode = -1;
	private byte[] flags;
	private int count = 0;
	private MemoryStream headerStream = new MemoryStream();
	private ByteBlock primary;
	private ByteBlock secondary;

	Session(ByteBlock primary, byte[] content, boolean isSecondarySession, boolean initialize)
	{
		// Only when exactly one of the two flags is true are remaining and mode taken from the
		// first two bytes, so content then needs at least two.
		if (isSecondarySession != initialize)
		{
			remaining = content[0];
			mode = content[1];
		}

		stream.write(content, 0, content.length);

		if (computeFlags(content))
			count = 0xA;

		if (!primary.isFlagged())
			primary.computeChecksum(0);

		this.primary = primary;
	}

	boolean computeFlags(byte[] content)
	{
		flags = new byte[content.length];

		for (int x = 0; x < content.length; x++)
		{
			// Keeps the high bit and sets bit 1: 0xC5 gives 0x82, 0x41 gives 0x02.
			flags[x] = (byte)(content[x] & 0xFF & 0x80);
			flags[x] |= 2;
		}

		return ((flags[0] & 0xFF & 0xFF & 8) == 8);
	}

	boolean writeHeader(byte[] headerValue, String headerName)
	{
		byte[] nameBytes = CodePageEncoding.getUtf16LittleEndian().getBytes(headerName);

		headerStream.write(nameBytes, 0, nameBytes.length);

		advance();

		// Returns true while the header stream, across all calls, holds fewer than 16 bytes.
		if (headerStream.getLength() < 16)
			return true;

		return false;
	}

	ByteBlock setSecondary(int[] headerValues, ByteBlock nextBlock)
	{
		secondary = nextBlock;

		return primary;
	}

	void flush(boolean reset)
	{
		if (reset)
			remaining = 0;

		if (stream.getLength() > 0)
		{
			int len = (int)stream.getLength() / 2 + 1;
			byte[] chunk = stream.toArray();

			if(Tracker.getStatus() == 0xFF) 
			{
				Tracker.setStatus(0x80);
			}

			// walks the buffer backwards from its last byte
			for(int i = 0, x = chunk.length - 1; i < len; i++, x--) 
			{
				if((chunk[x] & 0xFF) == 0xFF) 
				{
					count++;
				}
				if(chunk[x] != (byte)secondary.getValues()[x]) 
				{
					Tracker.addFlag(0x80);
				}
			}
		}
	}

	void readValues(String fld, boolean headerMode)
	{
		BlockReader br = new BlockReader(this);
		int[] values = br.readBlock(5, 5);
		// values[9] is filled only when the stream has at least 18 bytes (len 10); with 10 to 17
		// bytes it stays 0.
		if (values.length >= 10)
			mode = (byte)values[9];
	}

	private void advance()
	{
		// count climbs 0, 5, 10 and then stays at 10; remaining is a byte, so decrementing from 0
		// wraps to -1.
		if (count != 0xA)
			count += 5;

		remaining--;
	}

	MemoryStream getStream() {
		return stream;
	}

	byte getRemaining() {
		return remaining;
	}

	byte getMode() {
		return mode;
	}

	MemoryStream getHeaderStream() {
		return headerStream;
	}

	ByteBlock getPrimary() {
		return primary;
	}

	ByteBlock getSecondary() {
		return secondary;
	}
}

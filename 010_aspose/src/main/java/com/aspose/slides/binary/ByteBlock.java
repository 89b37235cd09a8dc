/*
 * Wraps a byte array with a flag for bytes in a middle range, patches its header in place, and
 * keeps the last written chunk as unsigned values, which Session and BlockReader compare against
 * stream bytes.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class ByteBlock
{
	private boolean hasHighBytes = false;
	private byte[] data;
	private int[] values;


	ByteBlock(byte[] value)
	{
		for (int x = 0; x < value.length; x++)
		{
			// Only unsigned values 129 to 191 set the flag; 128 and 192 do not.
			if ((value[x] & 0xFF) > 128 && (value[x] & 0xFF) < 192)
			{
				hasHighBytes = true;
				break;
			}
		}

		// The array itself is kept, not copied, so patchHeader writes into the caller's array.
		this.data = value;
	}

	void patchHeader (int dispId, int seed, boolean flag)
	{
		if (data.length < 16) return;

		// Byte 3 is tested before bytes 0 to 9 are overwritten below, so its original value
		// decides; seed 4 stores 26.
		if ((data[3] & 0xFF) == dispId)
			data[15] = (byte) computeChecksum(seed);

		for (int i = 0; i < 10; i++)
			data[i] = flag ? (byte)3 : (byte)54;
	}

	int computeChecksum(int seed)
	{
		return seed * seed + 10;
	}

	boolean writeChunk(MemoryStream data, byte[] chunk, int index)
	{
		if (index > 100)
			hasHighBytes = !hasHighBytes;

		if (data != null && data.canWrite())
			data.write(chunk, 0, chunk.length);

		values = new int[chunk.length];

		for (int i = 0; i < chunk.length; i++)
			values[i] = chunk[i] & 0xFF;

		if (Tracker.getStatus() == 0x30)
			Tracker.setStatus(0xFF);

		// True only for a chunk of exactly 65535 bytes.
		return (chunk.length == 0xFFFF);
	}

	boolean isFlagged()
	{
		return hasHighBytes;
	}

	void setFlagged(boolean value)
	{
		hasHighBytes = value;
	}

	byte[] getData()
	{
		return data;
	}

	int[] getValues()
	{
		return values;
	}

	void setValues(int[] value)
	{
		values = value;
	}
}

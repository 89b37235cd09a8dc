package com.aspose.email.internal.inflate;

import com.aspose.email.internal.xmp.XmpTypeException;

/**
 * Running CRC-32 over every byte passed to update, with a count of those bytes kept alongside.
 */
class Crc32
{
	private static final long[] crcTable;
	/**
	 * Starts with all 32 bits set; getValue inverts them, so with no input it returns 0.
	 */
	private long runningCrc = 0xFFFFFFFFL;
	private long byteCount;
	
	// builds the lookup table for the reflected CRC-32 polynomial
	static
	{
		long polynomial = 0xEDB88320L;
		crcTable = new long[256];
		// The masks keep the long arithmetic within 32 bits.
		for(long i = 0; (i & 0xFFFFFFFFL) < 256; i++)
		{
			long c = i;
			for (long j = 8; (j & 0xFFFFFFFFL) > 0; j--)
			{
				if ((c & 0xFFFFFFFFL & 1L) == 1L)
				{
                    c = (((c & 0xFFFFFFFFL) >> 1) ^ polynomial) & 0xFFFFFFFFL;
				}
				else
				{
                    c = ((c & 0xFFFFFFFFL) >> 1) & 0xFFFFFFFFL;
				}
			}
			crcTable[(int)(i)] = c;
		}
	}

    public final int getValue()
	{
		// The int cast keeps the 32-bit pattern, so the result can be negative.
		return (int)((~(runningCrc & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
	}

    public final long getByteCount()
	{
		return byteCount;
	}

	
	public final void update(byte[] data, int offset, int count)
	{
        int i;
		if (data == null)
		{
			throw new XmpTypeException("The data buffer must not be null.");
		}

		// There's no need to check that 'count' is greater than 0 here,
		// because if count is 0 or less, the loop below is never executed.

		long crc = runningCrc;
		long[] table = Crc32.crcTable;

		for (i = 0; i < count; i++)
		{
            // The table index is the low byte of crc XOR the input byte; the rest of crc shifts
            // right by 8.
            crc = (table[(int)((((crc & 0xFFFFFFFFL) & 0xFFL) ^ (long)(data[offset + i] & 0xff)) & 0xFFFFFFFFL)] ^ ((crc & 0xFFFFFFFFL) >> 8)) & 0xFFFFFFFFL;
		}
		runningCrc = crc;
		byteCount = (byteCount + count);
	}
}

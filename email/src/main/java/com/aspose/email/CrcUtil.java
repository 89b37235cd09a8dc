/*
 * Computes a bit-serial CRC-16 in augmented form, shifting data bits in at the low end and
 * finishing with two zero bytes, and reads and writes big-endian integers. crc16 and updateCrcRun
 * extend a running value, zeroCrc finishes it, and crc16Finish does both in one pass from 0. The
 * forms agree: crc16Finish(data, n) equals zeroCrc(crc16(data, 0, n, 0)).
 */
package com.aspose.email;

// CRC-16 with the polynomial 0x1021
class CrcUtil
{
	/**
	 * Feeding sixteen zero bits finishes the running value; a starting value of 0 stays 0.
	 */
	static int zeroCrc(int crc)
	{
		byte[] z = new byte[2];
		return crc16(z, 0, z.length, crc);
	}

	// feeds the same byte count times into the CRC
	static int updateCrcRun(byte ch, int count, int crc)
	{
		// Gives the same result as crc16 over count copies of ch without building an array, and a
		// count of zero or less returns crc unchanged.
		int run = ch;
		while (0 < count--)
		{
			byte test = (byte)(run & -1);
			for (int i = 0; i < 8; ++i)
			{
				// Bit 15 is tested before the shift and the result is masked when it was set, so
				// the value always stays within 16 bits.
				int xor = (crc & 0xffff) & 0x8000;
				crc = (crc & 0xffff) << 1;
				crc = crc | (test & 0xff) >> 7;

				if ((xor & 0xffff) != 0)
					crc = (crc & 0xffff) ^ 0x1021;

				test = (byte)((int)test << 1 & -1);
			}
		}

		return crc;
	}

	/**
	 * Feeds len bytes starting at offset, most significant bit first, into the running value crc.
	 */
	static int crc16(byte[] data, int offset, int len, int crc)
	{
		ArgumentGuard.checkNotNull(data, StringDecoder.decode(new byte[]{}));

		for (int off = offset; off < offset + len; ++off)
		{
			byte test = data[off];
			for (int i = 0; i < 8; ++i)
			{
				int xor = (crc & 0xffff) & 0x8000;
				crc = (crc & 0xffff) << 1;
				crc = crc | ((test & 0xff) >> 7);

				if ((xor & 0xffff) != 0)
					crc = (crc & 0xffff) ^ 0x1021;

				test = (byte)((int)test << 1 & 255);
			}
		}

		return crc;
	}

	// CRC of the first len bytes followed by two zero bytes
	static int crc16Finish(byte[] data, int len)
	{
		int crc = 0;

		for (int off = 0; off < len; ++off)
		{
			byte test = data[off];
			for (int i = 0; i < 8; ++i)
			{
				int xor = (crc & 0xffff) & 0x8000;
				crc = (crc & 0xffff) << 1;
				crc = crc | ((test & 0xff) >> 7);

				if ((xor & 0xffff) != 0)
					crc = (crc & 0xffff) ^ 0x1021;

				test = (byte)((int)test << 1 & 255);
			}
		}

		// Two zero bytes finish the CRC, just as zeroCrc does.
		for (int off = 0; off < 2; ++off)
		{
			for (int i = 0; i < 8; ++i)
			{
				int xor = (crc & 0xffff) & 0x8000;
				crc = (crc & 0xffff) << 1;

				if ((xor & 0xffff) != 0)
					crc = (crc & 0xffff) ^ 0x1021;
			}
		}

		return crc;
	}

	/**
	 * Writes the low 32 bits of value big-endian, so 0x01020304 becomes 01 02 03 04, and returns
	 * the 4 bytes written for callers to add to their offset.
	 */
	static int writeInt32(byte[] buf, int offset, long value)
	{
		buf[offset] = (byte)((value & 0xff000000L) >> 24);
		buf[offset + 1] = (byte)((value & 0xff0000L) >> 16);
		buf[offset + 2] = (byte)((value & 0xff00L) >> 8);
		buf[offset + 3] = (byte)(value & 0xffL);

		return 4;
	}

	/**
	 * Writes the low 16 bits of value big-endian and returns the 2 bytes written.
	 */
	static int writeUInt16(byte[] buf, int offset, int value)
	{
		buf[offset] = (byte)((value & 0xffff & 0xff00) >> 8);
		buf[offset + 1] = (byte)(value & 0xffff & 0xff);

		return 2;
	}

	/**
	 * Big-endian read, where a first byte of 0x80 or more gives a negative int.
	 */
	static int readInt32(byte[] buf, int offset)
	{
		return (int)((((long)((buf[offset] & 0xff) << 8) & 0xffffffffL | (buf[offset + 1] & 0xff)) << 8 & 0xffffffffL | (buf[offset + 2] & 0xff)) << 8 & 0xffffffffL | (buf[offset + 3] & 0xff) & 0xffffffffL);
	}

	/**
	 * Big-endian read giving 0 to 65535.
	 */
	static int readUInt16(byte[] buf, int offset)
	{
		return (int)(((long)((buf[offset] & 0xff) << 8) & 0xffffffffL | (buf[offset + 1] & 0xff)) & 0xffffffffL);
	}
}

/*
 * Bit-by-bit CRC-16 with the polynomial 0x1021, plus big-endian readers and writers for 16- and
 * 32-bit values. Data bits are shifted into the low end of the register, most significant bit
 * first, and the bit pushed out of bit 15 decides whether the polynomial is applied.
 */
package com.aspose.email;

class Crc16
{
	/**
	 * Runs the CRC over two zero bytes with word as the seed, so the result depends only on word.
	 */
	static int crcOfWord(int word)
	{
		byte[] buff = new byte[2];
		return crcUpdate(buff, 0, buff.length, word);
	}

	/**
	 * Feeds the same byte count times; a count of zero or less returns seed unchanged.
	 */
	static int crcUpdateByte(byte value, int count, int seed)
	{
		int crc;

		crc = seed;

		while (0 < count--)
		{
			byte shiftRegister = value;

			for (int i = 0; i < 8; i++)
			{
				// The register stays within 16 bits: a set bit 15 triggers the XOR, which also
				// masks off the carry, and a clear bit 15 leaves no carry.
				int bitOut = ((crc & 0xFFFF) & (0x8000));
				crc = (crc & 0xFFFF) << 1;
				crc |= ((shiftRegister & 0xFF) >> 7);
				if ((bitOut & 0xFFFF) != 0)
				{
					crc = (crc & 0xFFFF) ^ 0x1021;
				}
				shiftRegister = (byte) ((shiftRegister & 0xFF) << 1);
			}
		}

		return crc;
	}

	static int crcUpdate(byte[] buff, int start, int length, int seed)
	{
		ArgumentChecks.requireNonNull(buff, 
				StringDecoder.decode(new byte[] {}));

		int crc = seed;

		// Processes buff[start] through buff[start + length - 1]; a length of zero returns seed.
		for (int index = start; index < start + length; ++index)
		{

			byte shiftRegister = buff[index];

			for (int i = 0; i < 8; i++)
			{
				int bitOut = ((crc & 0xFFFF) & (0x8000));
				crc = (crc & 0xFFFF) << 1;
				crc |= ((shiftRegister & 0xFF) >> 7);
				if ((bitOut & 0xFFFF) != 0)
				{
					crc = (crc & 0xFFFF) ^ 0x1021;
				}
				shiftRegister = (byte) ((shiftRegister & 0xFF) << 1);
			}
		}

		return crc;
	}

	/**
	 * Starts from zero and, after the data, pushes two zero bytes through the register so the last
	 * data bits are fully mixed into the result.
	 */
	static int crc16(byte[] buff, int length)
	{
		int crc;

		crc = 0;

		for (int index = 0; index < length; ++index)
		{
			byte shiftRegister = buff[index];

			for (int i = 0; i < 8; i++)
			{
				int bitOut = ((crc & 0xFFFF) & (0x8000));
				crc = (crc & 0xFFFF) << 1;
				crc |= ((shiftRegister & 0xFF) >> 7);
				if ((bitOut & 0xFFFF) != 0)
				{
					crc = (crc & 0xFFFF) ^ 0x1021;
				}
				shiftRegister = (byte) ((shiftRegister & 0xFF) << 1);
			}
		}

		for (int i = 0; i < 2; i++)
		{
			// push two zero bytes
			for (int kk = 0; kk < 8; kk++)
			{
				int bitOut = ((crc & 0xFFFF) & (0x8000));
				crc = (crc & 0xFFFF) << 1;

				if ((bitOut & 0xFFFF) != 0)
				{
					crc = (crc & 0xFFFF) ^ 0x1021;
				}
			}
		}

		return crc;
	}

	/**
	 * Writes the low 32 bits with the most significant byte first and returns 4 so callers can
	 * advance their index.
	 */
	static int writeInt32(byte[] data, int index, long value)
	{
		data[index] = (byte) ((value & 0xff000000L) >> 24);
		data[index + 1] = (byte) ((value & 0x00ff0000L) >> 16);
		data[index + 2] = (byte) ((value & 0x0000ff00L) >> 8);
		data[index + 3] = (byte) (value & 0x000000ffL);

		return 4;
	}

	static int writeInt16(byte[] data, int index, int value)
	{
		data[index] = (byte) (((value & 0xFFFF) >> 8) & 0xFF);
		data[index + 1] = (byte) ((value & 0xFFFF));
		return 2;
	}

	/**
	 * Reads four bytes big-endian; for example 01 02 03 04 gives 0x01020304.
	 */
	static int readInt32(byte[] data, int offset)
	{
		long value;

		value = ((0xff & data[offset]) << 8) & 0xffffffffL;
		value = ((value | (0xff & data[offset + 1])) << 8) & 0xffffffffL;
		value = ((value | (0xff & data[offset + 2])) << 8) & 0xffffffffL;
		value = (0xff & data[offset + 3]) | value;
		return (int) value;
	}

	/**
	 * Reads two bytes big-endian as an unsigned value from 0 to 65535.
	 */
	static int readUint16(byte[] data, int offset)
	{
		long value;

		value = ((data[offset] & 0xff) << 8) & 0xffffffffL;
		value = (value | (0xff & data[offset + 1]));
		return (int) value;
	}
}

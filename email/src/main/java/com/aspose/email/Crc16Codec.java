/*
 * Computes a 16-bit CRC bit by bit and reads and writes big-endian integers. Each CRC routine
 * shifts data bits into the low end of the register and XORs in the polynomial when a set bit
 * leaves the top. The register therefore holds a finished remainder only after 16 zero bits have
 * been fed in. crc16 performs that flush itself, and crcZeroPair performs the same flush for a
 * register built with crcUpdate or crcRepeatByte.
 */
package com.aspose.email;

// CRC-16 with polynomial 0x1021, most significant bit first.
class Crc16Codec
{	
	static int crcZeroPair(int seed)
	{
		byte[] temp = { 0, 0};
		return Crc16Codec.crcUpdate(temp, 0, temp.length, seed);
	}
	
	static int crcRepeatByte(byte b, int n, int seed)
	{
		int t = seed;
		// When n is zero or less, the seed is returned unchanged.
		while (0 < n--)
		{
			byte d = b;
			for (int i = 0; i < 8; ++i)
			{
				int msb = t & 0xFFFF & 0x8000;
				// The register stays within 16 bits. When bit 15 was set, the mask applied before
				// the XOR drops bit 16; when it was clear, the shift cannot reach bit 16.
				t = (t & 0xFFFF) << 1 | (d & 0xFF) >> 7;
				d <<= 1;
				if ((msb & 0xFFFF) != 0)
					t = t & 0xFFFF ^ 0x1021;
			}
		}
		return t;
	}
	
	static int crcUpdate(byte[] data, int start, int length, int seed)
	{
		ArgumentGuard.requireNonNull(data, XorStringDecoder.decode(new byte[]{}));
		int t = seed;
		for (int s = start; s < start + length; ++s)
		{
			byte d = data[s];
			for (int i = 0; i < 8; ++i)
			{
				int msb = t & 0xFFFF & 0x8000;
				t = (t & 0xFFFF) << 1 | (d & 0xFF) >> 7;
				d <<= 1;
				if ((msb & 0xFFFF) != 0)
					t = t & 0xFFFF ^ 0x1021;
			}
		}
		return t;
	}
	
	static int crc16(byte[] data, int length)
	{
		int t = 0;
		for (int s = 0; s < length; ++s)
		{
			byte d = data[s];
			for (int i = 0; i < 8; ++i)
			{
				int msb = t & 0xFFFF & 0x8000;
				t = (t & 0xFFFF) << 1 | (d & 0xFF) >> 7;
				d <<= 1;
				if ((msb & 0xFFFF) != 0)
					t = t & 0xFFFF ^ 0x1021;
			}
		}
		// Two zero bytes' worth of shifts push the last message bits through the register; without
		// them the result is not the CRC.
		for (int i = 0; i < 2; ++i)
			for (int j = 0; j < 8; ++j)
			{
				int msb = t & 0xFFFF & 0x8000;
				t = (t & 0xFFFF) << 1;
				if ((msb & 0xFFFF) != 0)
					t = t & 0xFFFF ^ 0x1021;
			}
		return t;
	}
	
	static int writeUInt32BE(byte[] result, int offset, long value)
	{
		// Only the low 32 bits of value are written, high byte first. The return value 4 is the
		// number of bytes written, so callers can advance an index.
		result[offset + 0] = (byte) ((value & 0xFF000000L) >> (3 * 8));
		result[offset + 1] = (byte) ((value & 0x00FF0000L) >> (2 * 8));
		result[offset + 2] = (byte) ((value & 0x0000FF00L) >> (1 * 8));
		result[offset + 3] = (byte) ((value & 0x000000FFL) >> (0 * 8));
		return 4;
	}
	
	static int writeUInt16BE(byte[] result, int offset, int value)
	{
		result[offset + 0] = (byte) ((value & (0xFFFF & 0xFF00)) >> 8);
		result[offset + 1] = (byte) (value & (0xFFFF & 0xFF));
		return 2;
	}
	
	static int readUInt32BE(byte[] value, int offset)
	{
		// Assembles four bytes high byte first. The cast to int makes results with the top bit set
		// negative, so bytes 00 00 01 02 give 258 and FF FF FF FF give -1.
		return (int) ((((((long) (value[offset + 0] & 0xFF) << 8 & 0xFFFFFFFFL) | (value[offset + 1] & 0xFF)) << 8 & 0xFFFFFFFFL | (value[offset + 2] & 0xFF))
		<< 8 & 0xFFFFFFFFL | (value[offset + 3] & 0xFF)) & 0xFFFFFFFFL);
	}
	
	static int readUInt16BE(byte[] value, int offset)
	{
		// The result is always in the range 0 to 65535.
		return (int) ((((long) (value[offset + 0] & 0xFF) << 8 & 0xFFFFFFFFL) | (value[offset + 1] & 0xFF)) & 0xFFFFFFFFL);
	}
}

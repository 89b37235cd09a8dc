/*
 * Computes bitwise CRC-16 with polynomial 0x1021. Each message bit, most significant first, is
 * shifted into the low end of the register, and the result is XORed with 0x1021 whenever the bit
 * shifted out was set. crcUpdateRange and crcRepeatByte continue from a given CRC. crcOfBytes
 * starts at 0 and appends two zero bytes, which gives the same result as calling crcUpdateRange
 * from 0 and then crcOfTwoZeroBytes. The remaining methods read and write big-endian 16- and
 * 32-bit values.
 */
package com.aspose.email;

class Crc16Util {
	/**
	 * Feeds two zero bytes, the closing step crcOfBytes also performs.
	 */
	static int crcOfTwoZeroBytes(int startValue) {
		byte[] buffer = new byte[2];
		return Crc16Util.crcUpdateRange(buffer, 0, buffer.length, startValue);
	}

	/// <summary>CRC over n repeated copies of a single byte, given the
	/// initial CRC. <c>n</c> may be 0 (returns <c>init</c>).</summary>
	static int crcRepeatByte(byte b, int n, int init) {
		// Same bit loop as crcUpdateRange applied to b n times; if n is 0 or less, init is
		// returned.
		int crc = init;
		for (int i = 0; i < n; i++) {
			byte data = b;
			for (int bit = 0; bit < 8; bit++) {
				int xorFlag = crc & 0x8000;
				// The mask keeps the register at 16 bits after each shift.
				crc = (crc << 1) & 0xFFFF;
				crc |= ((data & 0xFF) >> (8 - 1)) & 1;
				if (xorFlag != 0) {
					crc ^= 0x1021;
					crc &= 0xFFFF;
				}
				data = (byte) ((data & 0xFF) << 1);
			}
		}
		return crc;
	}

	/// <summary>CRC over a range <c>[offset, offset+length)</c>, starting
	/// from the given initial CRC.</summary>
	static int crcUpdateRange(byte[] buffer, int offset, int length, int initialCrc) {
		int crc = initialCrc;
		for (int i = offset; i < offset + length; i++) {
			byte data = buffer[i];
			for (int j = 0; j < 8; j++) {
				int xorFlag = crc & 0x8000;
				crc = ((crc << 1) & 0xFFFF);
				crc |= (((data & 0xFF) >> (8 - 1)) & 1);
				if ((xorFlag & 0xFFFF) != 0) {
					crc ^= 0x1021;
					crc &= 0xFFFF;
				}
				data = (byte) ((data & 0xFF) << 1);
			}
		}
		return crc;
	}

	static int crcOfBytes(byte[] buffer, int length) {
		int crc = 0;
		for (int i = 0; i < length; i++) {
			byte b = buffer[i];
			for (int j = 0; j < 8; j++) {
				int popMsb = crc & 0x8000;
				crc = ((crc << 1) & 0xFFFF);
				crc |= (((b & 0xFF) >> (8 - 1)) & 1);
				b = (byte) ((b & 0xFF) << 1);
				if ((popMsb & 0xFFFF) != 0) {
					crc ^= 0x1021;
					crc &= 0xFFFF;
				}
			}
		}
		// Finalize: two more zero bytes worth of shifts.
		for (int i = 0; i < 2; i++) {
			// Only shifts happen here, because the appended zero bytes carry no data bits.
			for (int j = 0; j < 8; j++) {
				int popMsb = crc & 0x8000;
				crc = ((crc << 1) & 0xFFFF);
				if ((popMsb & 0xFFFF) != 0) {
					crc ^= 0x1021;
					crc &= 0xFFFF;
				}
			}
		}
		return crc;
	}

	/**
	 * Returns the byte count so callers can advance their offset; only the low 32 bits of value
	 * are written.
	 */
	static int writeInt32Be(byte[] buffer, int offset, long value) {
		buffer[offset] = (byte) ((value & 0xFF000000L) >> 24);
		buffer[offset + 1] = (byte) ((value & 0x00FF0000L) >> 16);
		buffer[offset + 2] = (byte) ((value & 0x0000FF00L) >> 8);
		buffer[offset + 3] = (byte) ((value & 0x000000FFL));
		return 4;
	}

	/**
	 * Returns 2 so callers can advance their offset.
	 */
	static int writeInt16Be(byte[] buffer, int offset, int value) {
		value &= 0xFFFF;
		buffer[offset] = (byte) ((value & 0xFF00) >> 8);
		buffer[offset + 1] = (byte) (value & 0x00FF);
		return 2;
	}

	/**
	 * A first byte of 0x80 or more gives a negative int.
	 */
	static int readInt32Be(byte[] buffer, int offset) {
		long a;
		a = (buffer[offset]) & 0xFF;
		a <<= 8;
		a &= 0xFFFFFFFFL;
		a |= (buffer[offset + 1]) & 0xFF;
		a <<= 8;
		a &= 0xFFFFFFFFL;
		a |= (buffer[offset + 2]) & 0xFF;
		a <<= 8;
		a &= 0xFFFFFFFFL;
		a |= (buffer[offset + 3]) & 0xFF;
		a &= 0xFFFFFFFFL;
		return (int) a;
	}

	/**
	 * The result always lies between 0 and 65535.
	 */
	static int readInt16Be(byte[] buffer, int offset) {
		long a;
		a = (buffer[offset]) & 0xFF;
		a <<= 8;
		a &= 0xFFFFFFFFL;
		a |= (buffer[offset + 1]) & 0xFF;
		a &= 0xFFFFFFFFL;
		return (int) a;
	}

}

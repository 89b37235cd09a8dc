/*
 * Computes a bitwise CRC-16 with polynomial 0x1021 by shifting each data bit into the low end of
 * the register, most significant bit first. It also reads and writes big-endian integers in byte
 * arrays. The update methods can be chained by passing the returned value back in as crc.
 * crc16Augmented starts from zero and then pushes 16 zero bits, which crc16Zeros does for a
 * running value.
 */
package com.aspose.email;

// CRC-16 (polynomial 0x1021) and big-endian integer helpers
class Crc16 {
	static int crc16Zeros(int crc) {
		byte[] zeros = new byte[2];
		return crc16Update(zeros, 0, zeros.length, crc);
	}

	static int crc16Repeated(byte val, int count, int crc) {
		// A count of zero or less returns crc unchanged.
		for (; 0 < count--; ) {
			byte b = val;
			for (int i = 0; i < 8; i++) {
				int flag = crc & 0xFFFF & 0x8000;
				// When crc starts within 16 bits it stays there: bit 16 can be set only when flag
				// is set, and then the masked XOR clears it.
				crc = (((crc & 0xFFFF) << 1) | ((b & 0xFF) >> 7));
				if ((flag & 0xFFFF) != 0) crc = ((crc & 0xFFFF) ^ 0x1021);
				b = (byte)((b & 0xFF) << 1);
			}
		}
		return crc;
	}

	static int crc16Update(byte[] data, int offset, int size, int crc) {
		for (int i = offset; i < offset + size; i++) {
			byte b = data[i];
			for (int m = 0; m < 8; m++) {
				int flag = crc & 0xFFFF & 0x8000;
				crc = (((crc & 0xFFFF) << 1) | ((b & 0xFF) >> 7));
				if ((flag & 0xFFFF) != 0) crc = (((crc & 0xFFFF) ^ 0x1021));
				b = (byte)((b & 0xFF) << 1);
			}
		}
		return crc;
	}

	static int crc16Augmented(byte[] data, int size) {
		int crc = 0;
		for (int i = 0; i < size; i++) {
			byte b = data[i];
			for (int m = 0; m < 8; m++) {
				int flag = crc & 0xFFFF & 0x8000;
				crc = (((crc & 0xFFFF) << 1) | ((b & 0xFF) >> 7));
				if ((flag & 0xFFFF) != 0) crc = (((crc & 0xFFFF) ^ 0x1021));
				b = (byte)((b & 0xFF) << 1);
			}
		}
		for (int i = 0; i < 2; i++) {
			for (int m = 0; m < 8; m++) {
				int flag = crc & 0xFFFF & 0x8000;
				crc = (((crc & 0xFFFF) << 1));
				if ((flag & 0xFFFF) != 0) crc = (((crc & 0xFFFF) ^ 0x1021));
			}
		}
		return crc;
	}

	/**
	 * Only the low 32 bits of data are written, most significant byte first, and the returned byte
	 * count lets callers advance the offset.
	 */
	static int writeInt32BigEndian(byte[] buffer, int offset, long data) {
		buffer[offset] = (byte)((data & 0xff000000) >> 24);
		buffer[offset + 1] = (byte)((data & 0x00ff0000) >> 16);
		buffer[offset + 2] = (byte)((data & 0x0000ff00) >> 8);
		buffer[offset + 3] = (byte)((data & 0x000000ff));
		return 4;
	}

	static int writeInt16BigEndian(byte[] buffer, int offset, int data) {
		data &= 0xFFFF;
		buffer[offset] = (byte)((data & 0xFF00) >> 8);
		buffer[offset + 1] = (byte)((data & 0xFF));
		return 2;
	}

	static int readInt32BigEndian(byte[] buffer, int offset) {
		long x = (buffer[offset] & 0xFF) << 8 & 0xFFFFFFFFL | (buffer[offset + 1] & 0xFF);
		x = ((x << 8) & 0xFFFFFFFFL) | (buffer[offset + 2] & 0xFF);
		x = ((x << 8) & 0xFFFFFFFFL) | (buffer[offset + 3] & 0xFF);
		// A first byte of 0x80 or above yields a negative int, and bytes 00 00 01 02 give 258.
		return (int)(x & 0xFFFFFFFFL);
	}

	static int readInt16BigEndian(byte[] buffer, int offset) {
		long x = (long)((buffer[offset] & 0xFF) << 8 & 0xFFFFFFFFL | (buffer[offset + 1] &
			0xFF));
		// The result is always between 0 and 65535.
		return (int)(x & 0xFFFFFFFFL);
	}
}

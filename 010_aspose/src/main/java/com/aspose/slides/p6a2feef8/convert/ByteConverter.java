/*
 * Converts between primitive values and little-endian byte arrays, and decodes byte ranges into
 * strings. The 16-bit reads join bytes here. The wider reads and all writes go to DecimalBits with
 * the littleEndian flag.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.internal.interop.system.Characters;
import com.aspose.slides.compat.impl.convert.DecimalBits;
import com.aspose.slides.internal.interop.system.EncodingKind;
import com.aspose.slides.internal.interop.system.TextEncoding;

public class ByteConverter {

	/**
	 * Fixed at true, so every conversion in this class puts the least significant byte first.
	 */
	public static final boolean littleEndian = true;

	/**
	 * Reads the two bytes at startIndex. The mask keeps the result in
	 * 0..65535, so bytes FF FF read as 65535, not -1.
	 */
	public static int readUInt16(byte[] value, int startIndex) {
		return readShortBits(value, startIndex) & 0xFFFF;
	}

	/**
	 * Reads two bytes as unsigned values and joins them low byte first, so bytes 34 12 give
	 * 0x1234. Throws ArrayIndexOutOfBoundsException when startIndex + 1 is past the end.
	 */
	private static int readShortBits(byte[] value, int startIndex) {
		int b0 = value[startIndex] & 0xFF;
		int b1 = value[startIndex + 1] & 0xFF;
		return littleEndian ? (b0 | (b1 << 8)) : ((b0 << 8) | b1);
	}

	public static long readUInt32(byte[] value, int startIndex) {
		// startIndex << 3 multiplies the byte index by 8 before handing it to DecimalBits, as the
		// other wide reads do. The mask keeps all 32 bits unsigned, so FF FF FF FF gives
		// 4294967295.
		return DecimalBits.readUIntBits(value, startIndex << 3, littleEndian) & 0xFFFFFFFFL;
	}

	public static long readInt64(byte[] value, int startIndex) {
		return DecimalBits.readLongBits(value, startIndex << 3, littleEndian);
	}

	public static int readInt32(byte[] value, int startIndex) {
		return DecimalBits.readIntBits(value, startIndex << 3, littleEndian);
	}

	public static int readInt32Bits(byte[] value, int startIndex) {
		// There is no widening mask here, so the same 32 bits come back as a signed int.
		return DecimalBits.readUIntBits(value, startIndex << 3, littleEndian);
	}

	public static long readInt64Value(byte[] value, int startIndex) {
		return DecimalBits.readLongBits(value, startIndex << 3, littleEndian);
	}

	public static boolean readBoolean(byte[] value, int startIndex) {
		return value[startIndex] != 0;
	}

	public static char readChar(byte[] value, int startIndex) {
		return (char) readShortBits(value, startIndex);
	}

	public static float readSingle(byte[] value, int startIndex) {
		return DecimalBits.readFloatBits(value, startIndex << 3, littleEndian);
	}

	public static double readDouble(byte[] value, int startIndex) {
		return DecimalBits.readDoubleBits(value, startIndex << 3, littleEndian);
	}

	public static byte[] getBytes(byte value) {
		return (new byte[] { value });
	}

	public static byte[] getBytes(Boolean value) {
		byte[] buf = new byte[1];
		buf[0] = (byte) (value.booleanValue() ? 1 : 0);
		return buf;
	}

	public static byte[] getBytes(char value) {
		// A char is written as its 16-bit code, so 'A' becomes the bytes 41 00.
		return getBytes((short) value);
	}

	public static byte[] getBytes(double value) {
		return (DecimalBits.getDoubleBytes(value, littleEndian));
	}

	public static byte[] getBytes(float value) {
		return DecimalBits.getFloatBytes(value, littleEndian);
	}

	public static byte[] getBytes(short value) {
		return (DecimalBits.getShortBytes(value, littleEndian));
	}

	public static byte[] getUInt16Bytes(int value) {
		// Only the low 16 bits are kept: 70000 becomes 4464 (0x1170), which is written as 70 11.
		return (DecimalBits.getShortBytes((short) (value & 0xFFFF), littleEndian));
	}

	public static byte[] getInt32Bytes(int value) {
		return DecimalBits.getIntBytes(value, littleEndian);
	}

	public static byte[] getUInt32Bytes(long value) {
		// Keeps the low 32 bits of the long, so 4294967295 and -1 produce the same four bytes.
		return DecimalBits.getIntBytes((int) (value & 0xFFFFFFFFL), littleEndian);
	}

	public static byte[] getInt64Bytes(long value) {
		return (DecimalBits.getLongBytes(value, littleEndian));
	}

	public static byte[] getLongBytes(long value) {
		return (DecimalBits.getLongBytes(value, littleEndian));
	}

	public static String bytesToString(byte[] value) {
		return bytesToStringAt(value, 0);
	}

	public static String bytesToStringAt(byte[] value, int startIndex) {
		return decodeString(value, startIndex, value.length - startIndex);
	}

	public static String decodeString(byte[] vls, int start, int length) {
		// Copies the slice first so that decoding sees only these bytes. System.arraycopy throws
		// if start + length runs past the array.
		byte[] data = new byte[length];
		System.arraycopy(vls, start, data, 0, length);
		return DecimalBits.decodeBytes(data, EncodingKind.DEFAULT, Characters.HYPHEN, false, TextEncoding.DEFAULT);
	}

	public static double toDouble(long value) {
		// Reinterprets the long's bits as a double by writing and then reading the same
		// little-endian bytes. doubleToInt64Bits does the reverse.
		return readDouble(getInt64Bytes(value), 0);
	}

	public static long doubleToInt64Bits(double value) {
		return readInt64Value(getBytes(value), 0);
	}
}

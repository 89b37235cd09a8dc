package com.aspose.email.internal.util;

import com.aspose.email.internal.binary.ByteFormat;
import com.aspose.email.internal.binary.ByteOrderConverter;
import com.aspose.email.internal.binary.CharsetKind;
import com.aspose.email.internal.binary.ConversionMode;

/**
 * Conversion between byte arrays and base values.
 */
public class BitConverter {
	/**
	 * Converts the bytes at the specified offset into a 16-bit unsigned integer.
	 *
	 * @param bytes An array of bytes.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static int readUInt16(byte[] bytes, int startIndex) {
		return (int) (0x0000FFFF & (int) ByteOrderConverter.toInt16(bytes, startIndex << 3, true));
	}

	/**
	 * Converts the bytes at the specified offset into a 32-bit unsigned integer.
	 *
	 * @param bytes An array of bytes.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static long readUInt32(byte[] bytes, int startIndex) {
		// Extra cast needed to avoid misinterpretation of the value as negative
		return (long) (0x00000000_FFFFFFFFL & (long) ByteOrderConverter.toInt32(bytes, startIndex << 3, true));
	}

	/**
	 * Converts the bytes at the specified offset into a 64-bit signed integer.
	 *
	 * @param bytes The value.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static long readInt64(byte[] bytes, int startIndex) {
		return ByteOrderConverter.toInt64(bytes, startIndex << 3, true);
	}

	/**
	 * Converts the bytes at the specified offset into a 16-bit signed integer.
	 *
	 * @param bytes The value.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static int readInt16(byte[] bytes, int startIndex) {
		return ByteOrderConverter.toInt16(bytes, startIndex << 3, true);
	}

	/**
	 * Converts the bytes at the specified offset into a 32-bit signed integer.
	 *
	 * @param bytes The value.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static int readInt32(byte[] bytes, int startIndex) {
		return ByteOrderConverter.toInt32(bytes, startIndex << 3, true);
	}

	/**
	 * Converts the bytes at the specified offset into a 64-bit signed integer.
	 *
	 * @param bytes The value.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static long readInt64Unchecked(byte[] bytes, int startIndex) {
		return ByteOrderConverter.toInt64(bytes, startIndex << 3, true);
	}

	/**
	 * Converts the bytes at the specified offset into a single-precision floating-point number.
	 *
	 * @param bytes The value.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static float readSingle(byte[] bytes, int startIndex) {
		return ByteOrderConverter.toSingle(bytes, startIndex << 3, true);
	}

	/**
	 * Converts the bytes at the specified offset into a double-precision floating-point number.
	 *
	 * @param bytes The value.
	 * @param startIndex The offset in bytes.
	 * @return The result of the conversion.
	 */
	public static double readDouble(byte[] bytes, int startIndex) {
		return ByteOrderConverter.toDouble(bytes, startIndex << 3, true);
	}

	/**
	 * Returns the specified logical value as an array of bytes.
	 *
	 * @param value The value.
	 * @return The byte array value equivalent.
	 */
	public static byte[] getBytes(Boolean value) {
		byte[] bytes = new byte[1];
		bytes[0] = (byte) (value ? 1 : 0);
		return bytes;
	}

	/**
	 * Returns the specified double-precision floating-point value as an array of bytes.
	 *
	 * @param value The number to convert.
	 * @return An array of bytes with length 8.
	 */
	public static byte[] getBytes(double value) {
		return ByteOrderConverter.getBytes(value, true);
	}

	/**
	 * Returns the specified single-precision floating point value as an array of bytes.
	 *
	 * @param value The number to convert.
	 * @return An array of bytes with length 4.
	 */
	public static byte[] getBytes(float value) {
		return ByteOrderConverter.getBytes(value, true);
	}

	/**
	 * Returns the specified 16-bit signed integer value as an array of bytes.
	 *
	 * @param value The number to be converted.
	 * @return An array of bytes with length 2.
	 */
	public static byte[] getBytes(short value) {
		return ByteOrderConverter.getBytes(value, true);
	}

	/**
	 * Returns the specified 16-bit unsigned integer value as a byte array.
	 *
	 * @param value The number to be converted.
	 * @return An array of bytes with a length of 2.
	 */
	public static byte[] getUInt16Bytes(int value) {
		return ByteOrderConverter.getBytes((short) (value & 0x0000FFFF), true);
	}

	/**
	 * Returns the specified 32-bit signed integer value as an array of bytes.
	 *
	 * @param value The number to be converted.
	 * @return An array of bytes with a length of 4.
	 */
	public static byte[] getBytes(int value) {
		return ByteOrderConverter.getBytes(value, true);
	}

	/**
	 * Returns the specified 32-bit unsigned integer value as an array of bytes.
	 *
	 * @param value The number to be converted.
	 * @return An array of bytes with a length of 4.
	 */
	public static byte[] getUInt32Bytes(long value) {
		return ByteOrderConverter.getBytes((int) (value & 0xFFFFFFFFL), true);
	}

	/**
	 * Returns the specified 64-bit signed integer value as an array of bytes.
	 *
	 * @param value The number to be converted.
	 * @return An array of bytes with a length of 8.
	 */
	public static byte[] getBytes(long value) {
		return ByteOrderConverter.getBytes(value, true);
	}

	/**
	 * Returns the specified 64-bit unsigned integer value as an array of bytes.
	 *
	 * @param value The number to be converted.
	 * @return An array of bytes with a length of 8.
	 */
	public static byte[] getUInt64Bytes(long value) {
		return ByteOrderConverter.getBytes(value, true);
	}

	/**
	 * Converts the numeric value of each element of the specified array of bytes to its equivalent string representation.
	 *
	 * @param array An array of bytes.
	 * @return Converted string.
	 */
	public static String getString(byte[] array) {
		return getStringFrom(array, 0);
	}

	/**
	 * Converts the numeric value of each element of the specified array of bytes to its equivalent string representation.
	 *
	 * @param array An array of bytes.
	 * @param from Index.
	 * @return Converted string.
	 */
	public static String getStringFrom(byte[] array, int from) {
		return getString(array, from, array.length - from);
	}

	/**
	 * Converts the numeric value of each element of the specified array of bytes to its equivalent string representation.
	 *
	 * @param array An array of bytes.
	 * @param from Index.
	 * @param count Count of bytes which should be converted.
	 * @return Converted string.
	 */
	public static String getString(byte[] array, int from, int count) {
		byte[] result = new byte[count];
		System.arraycopy(array, from, result, 0, count);
		return ByteOrderConverter.getString(result, CharsetKind.DEFAULT, ConversionMode.HEX, false, ByteFormat.DEFAULT);
	}
}

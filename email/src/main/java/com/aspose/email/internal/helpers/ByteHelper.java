package com.aspose.email.internal.helpers;

/**
 * Whole numbers to and from little-endian bytes, and bytes as text.
 */
public class ByteHelper
{
	/** The 4 bytes of the value, least significant first. */
	public static byte[] getBytes(int value)
	{
		return new byte[] { (byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24) };
	}

	/** The 4 bytes of the low 32 bits of the value, least significant first. */
	public static byte[] getUInt32Bytes(long value)
	{
		return getBytes((int) value);
	}

	/** The 2 bytes of the low 16 bits of the value, least significant first. */
	public static byte[] getUInt16Bytes(int value)
	{
		return new byte[] { (byte) value, (byte) (value >>> 8) };
	}

	/** The unsigned 16-bit number of the 2 bytes at the offset, least significant first. */
	public static int readUInt16(byte[] data, int offset)
	{
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
	}

	public static int toInt32(byte[] data, int offset)
	{
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16)
				| ((data[offset + 3] & 0xFF) << 24);
	}

	public static long toUInt32(byte[] data, int offset)
	{
		return toInt32(data, offset) & 0xFFFFFFFFL;
	}

	/** A byte (0..255) of text: hexadecimal digits where the number style has the hex flag (512), else decimal. */
	public static int parse(String text, int numberStyle)
	{
		int value = Integer.parseInt(text.trim(), (numberStyle & 512) != 0 ? 16 : 10);
		if (value < 0 || value > 255)
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		return value;
	}

	/** The unsigned byte after a format: "X"n / "x"n hexadecimal with at least n digits, else decimal. */
	public static String format(byte value, String format)
	{
		int v = value & 0xFF;
		if (format != null && format.length() > 0 && (format.charAt(0) == 'X' || format.charAt(0) == 'x'))
		{
			String hex = Integer.toHexString(v);
			if (format.charAt(0) == 'X')
				hex = hex.toUpperCase();
			int width = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
			StringBuilder sb = new StringBuilder();
			for (int i = hex.length(); i < width; i++)
				sb.append('0');
			return sb.append(hex).toString();
		}
		return Integer.toString(v);
	}
}

package com.aspose.email.internal.util;

import java.util.Base64;

/**
 * Value conversions: boxed numbers, characters, booleans and numeric text to whole numbers,
 * values to text, bytes to and from hexadecimal and Base64 text.
 */
public class BoolUtil
{
	/** A whole number of the value: real numbers are rounded half to even, a char gives its code, true 1 and false 0, text is parsed. */
	public static long toInt64(Object value)
	{
		if (value == null)
			return 0;
		if (value instanceof Double || value instanceof Float)
			return (long) Math.rint(((Number) value).doubleValue());
		if (value instanceof Number)
			return ((Number) value).longValue();
		if (value instanceof Character)
			return ((Character) value).charValue();
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1 : 0;
		return Long.parseLong(value.toString().trim());
	}

	public static long toLong(Object value)
	{
		return toInt64(value);
	}

	public static int toInt32(Object value)
	{
		if (value instanceof String)
			return parseInt((String) value);
		long v = toInt64(value);
		if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)
			throw new ArithmeticException("Value was either too large or too small for an Int32.");
		return (int) v;
	}

	public static int toInt(Object value)
	{
		return toInt32(value);
	}

	public static short toInt16(Object value)
	{
		long v = toInt64(value);
		if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
			throw new ArithmeticException("Value was either too large or too small for an Int16.");
		return (short) v;
	}

	/** An unsigned 16-bit number (0..65535). */
	public static int toUInt16(Object value)
	{
		long v = toInt64(value);
		if (v < 0 || v > 0xFFFF)
			throw new ArithmeticException("Value was either too large or too small for a UInt16.");
		return (int) v;
	}

	public static int parseInt(String s)
	{
		return Integer.parseInt(s.trim());
	}

	public static String convertToString(Object value)
	{
		return value == null ? "" : value.toString();
	}

	/** Upper-case hexadecimal digits, two per byte. */
	public static String bytesToString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
		{
			sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
		}
		return sb.toString();
	}

	/** The bytes of hexadecimal text, two digits per byte. */
	public static byte[] hexToBytes(String hex)
	{
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException("Hexadecimal text has an odd length.");
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++)
		{
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				throw new IllegalArgumentException("Not a hexadecimal digit.");
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}

	public static String toBase64String(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] fromBase64String(String s)
	{
		return Base64.getMimeDecoder().decode(s);
	}
}

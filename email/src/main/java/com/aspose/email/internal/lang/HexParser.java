package com.aspose.email.internal.lang;

import java.util.Base64;

/**
 * Conversions between numbers, characters and text: numbers in a radix, char codes, booleans, and
 * Base64 text.
 */
public class HexParser
{
	public static int parseInt(String value, int radix)
	{
		return Integer.parseInt(value.trim(), radix);
	}

	public static int parseInteger(String value)
	{
		return Integer.parseInt(value.trim());
	}

	/** The char of a code (a boxed number). */
	public static char toChar(Object code)
	{
		return (char) ((Number) code).intValue();
	}

	public static int toCode(char c)
	{
		return c;
	}

	/** A 64-bit number of a boxed number or numeric text. */
	public static long toLong(Object value)
	{
		return com.aspose.email.internal.util.BoolUtil.toInt64(value);
	}

	public static boolean parseBoolean(String value)
	{
		return BooleanHelper.parse(value);
	}

	/**
	 * The bytes of a Base64 text (white space in it is skipped).
	 */
	public static byte[] decode(String text)
	{
		return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
	}

	/**
	 * The Base64 text of the bytes; with options 1 (insert line breaks) a CRLF follows every 76 characters.
	 */
	public static String encodeToString(byte[] data, int options)
	{
		String text = Base64.getEncoder().encodeToString(data);
		if ((options & 1) == 0)
			return text;
		StringBuilder sb = new StringBuilder(text.length() + text.length() / 38);
		for (int i = 0; i < text.length(); i += 76)
		{
			if (i > 0)
				sb.append("\r\n");
			sb.append(text, i, Math.min(text.length(), i + 76));
		}
		return sb.toString();
	}
}

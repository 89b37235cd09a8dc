package com.aspose.email.internal.util;

import com.aspose.email.internal.lang.LongHelper;

/**
 * Whole numbers as text after a format ({@link LongHelper#format(long, String)}; a 32-bit value in
 * hexadecimal shows its 32 bits), and parsed from text.
 */
public class HexFormatter extends LongHelper
{
	public static String format(int value, String format)
	{
		if (format != null && format.length() > 0 && (format.charAt(0) == 'X' || format.charAt(0) == 'x'))
			return LongHelper.format(value & 0xFFFFFFFFL, format);
		return LongHelper.format((long) value, format);
	}

	/** A number of text: hexadecimal digits where the number style has the hex flag (512), else decimal. */
	public static long parse(String text, int numberStyle)
	{
		return Long.parseLong(text.trim(), (numberStyle & 512) != 0 ? 16 : 10);
	}
}

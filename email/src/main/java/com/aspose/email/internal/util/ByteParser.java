package com.aspose.email.internal.util;

/**
 * Unsigned bytes to and from text.
 */
public class ByteParser
{
	/** A byte of text: hexadecimal digits where the number style has the hex flag (512), else decimal. */
	public static byte parse(String value, int numberStyle, com.aspose.email.internal.globalization.CultureInfo culture)
	{
		return (byte) com.aspose.email.internal.helpers.ByteHelper.parse(value, numberStyle);
	}

	public static String format(byte value, String format)
	{
		return com.aspose.email.internal.helpers.ByteHelper.format(value, format);
	}
}

package com.aspose.email.internal.lang;

/**
 * Bytes of text (decimal, or hexadecimal with the hex number style 512) and bytes as hexadecimal text.
 */
public class HexConverter
{
	public static int toByte(String value)
	{
		return com.aspose.email.internal.helpers.ByteHelper.parse(value, 0);
	}

	public static int toByteWithStyle(String value, int numberStyle)
	{
		return com.aspose.email.internal.helpers.ByteHelper.parse(value, numberStyle);
	}

	/** Upper-case hexadecimal digits, two per byte. */
	public static String toHexString(byte[] bytes)
	{
		return com.aspose.email.internal.util.BoolUtil.bytesToString(bytes);
	}
}

/*
 * Provides fixed strings and small formatted strings for IMAP commands. Each getter decodes its
 * text on every call, and each format helper passes its numbers as arguments to StringUtils.format
 * with a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapTokens
{
	public static String getFirstToken()
	{
		return XorStringDecoder.decode(new byte[]{});
	}
	public static String getSecondToken()
	{
		return XorStringDecoder.decode(new byte[]{});
	}
	public static String getThirdToken()
	{
		return XorStringDecoder.decode(new byte[]{});
	}
	public static String getFourthToken()
	{
		return XorStringDecoder.decode(new byte[]{});
	}
	public static String formatLong(long value)
	{
		// The long is boxed so it can go into the Object array handed to StringUtils.format.
		return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(value)});
	}
	public static String formatLongWithIndex(long value, int index)
	{
		// value is format argument 0 and index is argument 1.
		return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(value), Integer.valueOf(index)});
	}
	public static String formatInt(int index)
	{
		return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
	}
	public static String formatIndex(int index)
	{
		return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
	}
	public static String getFifthToken()
	{
		return XorStringDecoder.decode(new byte[]{});
	}
	public static String getSixthToken()
	{
		return XorStringDecoder.decode(new byte[]{});
	}
}

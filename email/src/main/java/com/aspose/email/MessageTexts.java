/*
 * Supplies fixed strings, and numbers formatted with fixed templates. Each getter decodes its text
 * again on every call, with no caching. Each format method passes its numbers to StringUtil.format
 * along with a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class MessageTexts
{
	public static String getHeaderText()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public static String getFooterText()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public static String getSeparator()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public static String getPrefix()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public static String formatLong(long value)
	{
		return StringUtil.format((StringDecoder.decode(new byte[]{})), value);
	}

	/**
	 * The value and the count are the first and second format arguments, in that order.
	 */
	public static String formatLongWithCount(long value,int count)
	{
		return StringUtil.format((StringDecoder.decode(new byte[]{})), value, count);
	}

	public static String formatInt(int value)
	{
		return StringUtil.format((StringDecoder.decode(new byte[]{})), value);
	}

	public static String formatIndex(int index)
	{
		return StringUtil.format((StringDecoder.decode(new byte[]{})), index);
	}

	public static String getDefaultLabel()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public static String getEmptyText()
	{
		return StringDecoder.decode(new byte[]{});
	}
}

/*
 * Supplies fixed message texts and formatted numbers. Each text or pattern comes from a zblm.a
 * call, and the format methods fill that pattern with StringHelper.format, passing the given
 * arguments as positional values.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MessageTexts
{
	public static String getHeaderText()
	{
		return zblm.a(new byte[]{});
	}

	public static String getFooterText()
	{
		return zblm.a(new byte[]{});
	}

	public static String getTitleText()
	{
		return zblm.a(new byte[]{});
	}

	public static String getDescriptionText()
	{
		return zblm.a(new byte[]{});
	}

	public static String formatLong(long value)
	{
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value});
	}

	public static String formatLongWithPrecision(long value, int digits)
	{
		// value and digits are passed as format arguments 0 and 1, in that order.
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value, digits});
	}

	public static String formatInt(int value)
	{
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value});
	}

	public static String formatIntAlt(int value)
	{
		// Builds its result the same way as formatInt, but from its own zblm.a call.
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value});
	}

	public static String getNoteText()
	{
		return zblm.a(new byte[]{});
	}

	public static String getWarningText()
	{
		return zblm.a(new byte[]{});
	}
}

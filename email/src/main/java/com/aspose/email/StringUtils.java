/*
 * Small string helpers on top of StringHelper for quoting, escaping, formatting and null-safe
 * text, with their fixed texts drawn from ByteStringDecoder and a decode alias that forwards to
 * StringDecoder.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringUtils extends StringHelper
{
	/** A hidden string of the callers: the bytes go to the package's decoder as they are. */
	static String decode(byte[] data)
	{
		return StringDecoder.decode(data);
	}

	public static final String VALUE = ByteStringDecoder.decode(new byte[] {});

	public static String formatValue(Object value)
	{
		// A null value gives a fixed text instead of going through format.
		return (value != null) ? StringHelper.format(
				ByteStringDecoder.decode(new byte[] {}), new Object[] { value })
				: ByteStringDecoder.decode(new byte[] {});
	}

	public static String unquote(String value)
	{
		// Only a value of length 2 or more that both starts and ends with a double quote is
		// changed; anything else, null included, comes back as it is.
		if ((value != null) && (value.length() >= 2) && (value.charAt(0) == '"')
				&& (value.charAt(value.length() - 1) == '"'))
		{
			// For "\"ab\"", length 4, the call is substring(value, 1, 2).
			return StringHelper.substring(value, 1, value.length() - 2);
		}

		return value;
	}

	public static String escapeValue(String value)
	{
		// Null passes through both escapeValue and unescapeValue as null.
		if (value == null)
		{
			return null;
		}

		// Each replace works on the output of the one before, so changing the order of the steps
		// can change what the later steps match.
		String escapedValue = StringHelper.replace(value,
				ByteStringDecoder.decode(new byte[] {}),
				ByteStringDecoder.decode(new byte[] {}));
		// Semicolons, commas, newlines and double quotes are each replaced by a text from
		// ByteStringDecoder.
		escapedValue = StringHelper.replace(escapedValue, ";", ByteStringDecoder.decode(new byte[] {}));

		escapedValue = StringHelper.replace(escapedValue, ",", ByteStringDecoder.decode(new byte[] {}));

		escapedValue = StringHelper.replace(escapedValue, "\n", ByteStringDecoder.decode(new byte[] {}));

		return StringHelper.replace(escapedValue, "\"", ByteStringDecoder.decode(new byte[] {}));

	}

	public static String unescapeValue(String value)
	{
		if (value == null)
		{
			return null;
		}

		String unescapedValue = StringHelper.replace(value,
				ByteStringDecoder.decode(new byte[] {}), "\"");
		// Two different escape texts, this one and the next, both map back to a newline.
		unescapedValue = StringHelper.replace(unescapedValue, ByteStringDecoder.decode(new byte[] {}), "\n");

		unescapedValue = StringHelper.replace(unescapedValue, ByteStringDecoder.decode(new byte[] {}), "\n");

		unescapedValue = StringHelper.replace(unescapedValue, ByteStringDecoder.decode(new byte[] {}), ",");

		unescapedValue = StringHelper.replace(unescapedValue, ByteStringDecoder.decode(new byte[] {}), ";");

		return StringHelper.replace(unescapedValue, ByteStringDecoder.decode(new byte[] {}),
				ByteStringDecoder.decode(new byte[] {}));

	}

	/**
	 * Convert object to string representation safely
	 */
	public static String toSafeString(Object value)
	{
		if (value == null)
			return "";
		return value.toString();
	}

	/** The text of value, or "" for null. */
	public static String toStringOrEmpty(Object value)
	{
		return toSafeString(value);
	}
}

/*
 * Static helpers for CSV-style values: formatting an object, removing surrounding quotes, and a
 * pair of replacement chains that strip or escape delimiter characters.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

final class CsvUtils
{
	public static final String DEFAULT_TEXT = StringDecoder.decode(new byte[]{});

	public static String formatValue(Object value)
	{
		return value != null ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{value}) : StringDecoder.decode(new byte[]{});
	}

	public static String unquote(String value)
	{
		// Both ends must be double quotes and the length at least two. A single "\"" character or
		// null comes back unchanged.
		if (value != null && value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
		{
			return StringUtil.substring(value, 1, value.length() - 2);
		}

		return value;
	}

	public static String stripDelimiters(String value)
	{
		if (value == null)
		{
			return null;
		}

		// Each replace works on the previous result, so text produced by one step is seen by every
		// later step.
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		value = StringUtil.replace(value, ";", StringDecoder.decode(new byte[]{}));
		value = StringUtil.replace(value, ",", StringDecoder.decode(new byte[]{}));
		value = StringUtil.replace(value, "\n", StringDecoder.decode(new byte[]{}));
		value = StringUtil.replace(value, "\"", StringDecoder.decode(new byte[]{}));

		return value;
	}

	public static String escapeDelimiters(String value)
	{
		if (value == null)
		{
			return null;
		}

		// The replacements run in sequence on each result, so a later step can match text an
		// earlier one produced, and reordering them changes the output.
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), "\"");
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), "\n");
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), "\n");
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), ",");
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), ";");
		value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		return value;
	}

    public static String toStringOrEmpty(Object value)
    {
        // A null value gives "" rather than the text "null".
        return (value == null) ? "" : value.toString();
    }

}

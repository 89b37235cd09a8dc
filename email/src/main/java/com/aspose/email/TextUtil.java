/*
 * Text helpers for property lines. OptionBase.toString applies escapeSeparators and toSafeString
 * when writing a value, and ElementList.parse applies unescapeSeparators to each value it reads.
 * PROPERTY_END ends every rendered property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TextUtil
{
	public static final String PROPERTY_END = EncodedStrings.decode(new byte[]{});
	public static final String EMPTY = EncodedStrings.decode(new byte[]{});
	public static final String NEW_LINE = EncodedStrings.decode(new byte[]{});

	public static String formatValue(Object value)
	{
		return value != null ? (StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{value})) : EncodedStrings.decode(new byte[]{});
	}

	/** 
	 <p>Removes the surrounding double quotes, if present.</p>
	*/
	public static String unquote(String input)
	{
		// The input comes back unchanged when it is null, shorter than two characters, or not both
		// started and ended by a double quote. For example, a lone quote character has length 1
		// and is returned as is.
		if (input == null || input.length() < 2 || input.charAt(0) != '"' || input.charAt(input.length() -1) != '"')
		{
			return input;
		}
		else
		{
			return StringHelper.substring(input, 1, input.length() - 2);
		}
	}

	public static String escapeSeparators(String value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			String escaped = value;
			// Replacements run in sequence, each on the previous result, so text inserted by an
			// earlier step is seen by every later one.
			escaped = StringHelper.replace(escaped, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
			escaped = StringHelper.replace(escaped, ";", EncodedStrings.decode(new byte[]{}));
			escaped = StringHelper.replace(escaped, ",", EncodedStrings.decode(new byte[]{}));
			escaped = StringHelper.replace(escaped, "\n", EncodedStrings.decode(new byte[]{}));
			escaped = StringHelper.replace(escaped, "\"", EncodedStrings.decode(new byte[]{}));
			return escaped;
		}
	}

	public static String unescapeSeparators(String value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			// The innermost replacement runs first and the outermost last. Two distinct tokens
			// both map back to a newline.
			return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), "\""), EncodedStrings.decode(new byte[]{}), "\n"), EncodedStrings.decode(new byte[]{}), "\n"), EncodedStrings.decode(new byte[]{}), ","), EncodedStrings.decode(new byte[]{}), ";"), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
	}

	public static String toSafeString(Object obj)
	{
		// Turns null into an empty string, so callers can append a value that getValue left null.
		return obj == null ? "" : obj.toString();
	}
}

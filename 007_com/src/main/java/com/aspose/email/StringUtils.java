package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class StringUtils
{
	/**
	 * Removes spaces and marker sequences from the string; the last marker becomes a line break.
	 * 
	 * @param str
	 * @return A new String, or null if str is null.
	 */
	static String trimAll(String str)
	{
		if (str == null)
			return null;
		str = com.aspose.ms.System.StringHelper.replace(str, StringDecoder.decode(new byte[]{}), "");
		str = com.aspose.ms.System.StringHelper.replace(str, StringDecoder.decode(new byte[]{}), "");
		str = com.aspose.ms.System.StringHelper.replace(str, " ", "");
		str = com.aspose.ms.System.StringHelper.replace(str, StringDecoder.decode(new byte[]{}), "\n");
		return str;
	}

	/**
	 * Replaces the line breaks of the string.
	 * 
	 * @param str
	 * @return A new String, or null if str is null.
	 */
	static String trimNewlines(String str)
	{
		if (str == null)
			return null;
		str = com.aspose.ms.System.StringHelper.replace(str, "\n", StringDecoder.decode(new byte[]{}));
		return str;
	}

	static String findValueByKey(String[] lines, String key)
	{
		// search for the name in field collection
		for (int i = 0; i < lines.length; i++)
		{
			String[] s = com.aspose.ms.System.StringHelper.split(lines[i], '=');
			// if value is found then break from loop
			if (com.aspose.ms.System.StringHelper.compare(s[0], key, true) == 0)
			{
				// return Value
				return s[1];
			}

		}

		// return null if value is not found in collection
		return null;
	}

	static DateTime parseDateTime(String dateTime)
	{
		Checks.checkNotNull(dateTime, StringDecoder.decode(new byte[]{}));
		String dateTimeClone = dateTime;
		long local = com.aspose.ms.System.StringHelper.endsWith(dateTimeClone, "") ? 1L : 0L;
		String rfcAbstractTime = com.aspose.ms.System.StringHelper.replace(dateTimeClone, "", "");
		if (com.aspose.ms.System.StringHelper.indexOf(rfcAbstractTime, "") == -1)
			rfcAbstractTime = com.aspose.ms.System.StringHelper
					.format(StringDecoder.decode(new byte[]{}), new Object[]{});

		String digits = com.aspose.ms.System.StringHelper.replace(rfcAbstractTime, "", "");
		try
		{
			DateTime result = DateTime.parse(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
					com.aspose.ms.System.StringHelper
							.insert(com.aspose.ms.System.StringHelper.substring(digits, 4, 4), 2, "-"),
					"-", com.aspose.ms.System.StringHelper.substring(digits, 0, 4), " ",
					com.aspose.ms.System.StringHelper.insert(com.aspose.ms.System.StringHelper
							.insert(com.aspose.ms.System.StringHelper.substring(digits, 8, 6), 4, ":"), 2,
							":")}), com.aspose.email.internal.globalization.CultureHelper.getInvariantCulture());
			return DateTime.specifyKind(result, local);
		}
		catch (FormatException exc)
		{
			throw new AsposeException(com.aspose.ms.System.StringHelper
					.format(StringDecoder.decode(new byte[]{}), new Object[]{rfcAbstractTime}));
		}
	}


	/**
	 * Determines whether a specified substring occurs within the given string.
	 *
	 * @param str The string to search.
	 * @param value The string to seek.
	 * @return {@code true} if the {@code value} parameter occurs within this string; otherwise, {@code false},
	 * also when either argument is {@code null}.
	 */
	public static boolean containsIgnoreCase(String str, String value)
	{
		if (str != null && value != null)
		{
			return com.aspose.ms.System.StringHelper.indexOf(str, value, (short) 0x05) >= 0;
		}

		return false;
	}

	public static boolean equalsIgnoreCase(String a, String b)
	{
		return com.aspose.ms.System.StringHelper.compare(a, b, true, com.aspose.email.internal.globalization.Culture.getInvariant()) == 0;
	}
}

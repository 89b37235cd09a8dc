package com.aspose.email;

class StringUtils
{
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

package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.ms.System.StringHelper;

class StringUtils
{
	/// <summary>
	/// Checks whether the string contains specific substring.
	/// If value or subValue is <c>null</c> then returns <c>false</c>.
	/// </summary>
	/// <param name="value">The string to check.</param>
	/// <param name="subValue">The string what to find.</param>
	/// <returns><c>true</c> if the string contains substring; otherwise, <c>false</c>.</returns>
	public static boolean contains(String value, String subValue)
	{
		return value != null && subValue != null
				&& StringHelper.indexOf(value, subValue, (short) 5) >= 0;
	}

	/// <summary>
	/// Checks whether the string equals specific substring ignoring case
	/// </summary>
	/// <param name="value">The string to check.</param>
	/// <param name="subValue">The string what to find.</param>
	/// <returns><c>true</c> if the string equals substring ignoring case; otherwise, <c>false</c>.</returns>
	public static boolean equalsIgnoreCase(String value, String subValue) {
		return StringHelper.compare(value, subValue, true, CultureProvider.getDefaultCulture()) == 0;
	}
};

package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.ms.System.StringHelper;

class StringMatcher
	{
		// / <summary>
		// / Return true when string contains substring
		// / </summary>
		// / <param name="value">
		// / String to search within
		// / </param>
		// / <param name="substring">
		// / Substring to search
		// / </param>
		// / <returns>
		// / False, when any string is null otherwise on success return true
		// / </returns>
		public static boolean containsNonNull(String value, String substring)
		{
			return value != null && substring != null && containsIgnoreCase(value, substring);
		}

		public static boolean equalsIgnoreCase(String value1, String value2)
		{
			if (StringHelper.compare(value1, value2, true, CodePageSpec.getDefault()) == 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		public static boolean equalsIgnoreCaseMode(String value1, String value2, boolean strictCasing)
		{
			if (strictCasing)
			{
				if (StringHelper.compare(value1, value2, true, CodePageSpec.getDefault()) == 0)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				if (StringHelper.areEqual(value1, value2, true, CodePageSpec.getDefault()))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}

		/**
		 * return true when the first segment contains second(substring purpose).
		 * Comparasion is case-insensitive
		 */
		public static boolean containsIgnoreCase(String value, String substring)
		{
			if (value == null || substring == null)
			{
				return false;
			}
			int substringLength = substring.length();
			if (substringLength == 0)
			{
				return true;
			}
			for (int i = value.length() - substringLength; i >= 0; i--)
			{
				if (value.regionMatches(true, i, substring, 0, substringLength))
				{
					return true;
				}
			}
			return false;
		}
	}

package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Tests file names against regular-expression patterns through RegexHelper.isMatch with option
 * value 66. matchesAnyPattern splits a list separated by '|' and tests each entry. matchesDefault
 * applies the list returned by zblm.a.
 */
class FileTypeMatcher
	{
		public static boolean matchesPattern(String filename, String pattern)
		{
			return com.aspose.email.internal.regex.RegexHelper.isMatch(filename,
					StringHelper.concat(new String[]{}), 66);
		}

		public static boolean matchesAnyPattern(String filename, String patterns)
		{
			List<String> matchesPatterns = new List<String>();
			String[] patternList = StringHelper.split(patterns, '|');

			for (String pattern : patternList)
			{
				if (FileTypeMatcher.matchesPattern(filename, pattern))
				{
					matchesPatterns.addItem(pattern);
				}
			}

			// True when at least one pattern matched; the loop tests every pattern rather than
			// stopping at the first match.
			return matchesPatterns.size() > 0;
		}

		public static boolean matchesDefault(String filename)
		{
			return FileTypeMatcher.matchesAnyPattern(filename,
					zblm.a(new byte[]{}));
		}
	}

package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatcher;

/**
 * Helper class to match server responses to one or more pattern.
 */
class CommandMatcher {
	/**
	 * Returns a value indicating whether the specified value matches the
	 * specified pattern.
	 * 
	 * @param value
	 *            The string to be matched.
	 * @param pattern
	 *            The pattern to match.
	 */
	public static boolean matchesPattern(String value, String pattern) {
		return PatternMatcher.isMatch(value, StringHelper.concat(new String[]{}), 66);
	}

	/**
	 * Returns a value indicating whether the specified response matches any of
	 * the specified patterns.
	 * 
	 * @param value
	 *            The response to be matched.
	 * @param patterns
	 *            The patterns to match, separated by '|'.
	 */
	public static boolean matchesAnyPattern(String value, String patterns) {
		com.aspose.email.system.collections.generic.List<String> consideredPatterns = new com.aspose.email.system.collections.generic.List<String>();

		for (final String pattern : StringHelper.split(patterns, '|')) {
			if (matchesPattern(value, pattern)) {
				consideredPatterns.addItem(pattern);
			}
		}

		return consideredPatterns.size() > 0;
	}

	/**
	 * Returns a value indicating whether the specified response matches any of
	 * the known patterns.
	 * 
	 * @param value
	 *            The response to be matched.
	 */
	public static boolean matchesKnownPattern(String value) {
		return matchesAnyPattern(value, zblm.a(new byte[]{}));
	}
}

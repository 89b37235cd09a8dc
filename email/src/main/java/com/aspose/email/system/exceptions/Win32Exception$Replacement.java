/*
 * Holds one pattern/replacement pair for Win32Exception's message rewriting. createReplacements
 * turns a flat argument list into pairs, reading elements 0 and 1, then 2 and 3, and so on.
 */
package com.aspose.email.system.exceptions;

import java.util.ArrayList;
import java.util.List;

class Win32Exception$Replacement
{
	
	static List<Win32Exception$Replacement> createReplacements(String... patternReplacementVariable)
	{
		List<Win32Exception$Replacement> replacements = new ArrayList<Win32Exception$Replacement>();

		String pattern = "";
		String replacement = "";

		// With an odd number of arguments the last pattern has no partner, and reading element n +
		// 1 throws ArrayIndexOutOfBoundsException; for example, 3 arguments fail at index 3.
		for (int n = 0; n < patternReplacementVariable.length; n += 2)
		{
			pattern = patternReplacementVariable[n];
			replacement = patternReplacementVariable[n + 1];

			replacements.add(new Win32Exception$Replacement(pattern, replacement));
		}

		return replacements;
	}

	String pattern;
	String replacement;

	Win32Exception$Replacement(String pattern, String replacement)
	{
		this.pattern = pattern;
		this.replacement = replacement;
	}

	public String getPattern()
	{
		return this.pattern;
	}

	public String getReplacement()
	{
		return this.replacement;
	}
}

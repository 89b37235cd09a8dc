/*
 * Three try-parse entry points, each handing the input and the caller's result array to a
 * different parsing helper and returning that helper's success flag.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.NumberFormatter2;

class NumberParser
{
	public static boolean matchInt(String input, int[]result)
	{
		return NumberFormatter.tryParse(input, result);
	}

	public static boolean matchLong(String input, long[]result)
	{
		return NumberFormatter2.tryParse(input, result);
	}

	public static boolean matchLongAlt(String input, long[]result)
	{
		return LongParser.tryParse(input, result);
	}
}

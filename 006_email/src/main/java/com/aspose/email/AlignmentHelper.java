/*
 * Rounds a stream's position up to a multiple of an alignment, lengthening the stream when needed,
 * and tests strings for null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class AlignmentHelper
{
	// divide a by b, rounding up as needed
	public static int divideRoundUp(long a, int b)
	{
		int c = (int)(a / b);
		// Any remainder adds one: 10 over 8 gives 2, so roundUpToMultiple yields 16.
		if (a % b != 0) c += 1;
		return c;
	}
	
	public static int roundUpToMultiple(long a, int b)
	{
		return (int)divideRoundUp(a, b) * b;
	}
	
	public static void alignPosition(Stream ms, int alignment)
	{
		int newPos = roundUpToMultiple(ms.getPosition(), alignment);
		if (ms.getLength() < newPos) ms.setLength(newPos);
		ms.setPosition(newPos);
	}

	public static boolean isNotEmpty(String attributeName)
	{
		return !StringUtils.isNullOrEmpty(attributeName);
	}
}

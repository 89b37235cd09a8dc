/*
 * Rounds a 32-bit unsigned value up to a multiple of four.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

public class AlignmentUtil
{
	public static long alignTo4(long value)
	{
		long result = value;
		// 7 gives padding 1 and result 8; 8 gives padding 4, so it stays 8.
		long alignmentPadding = 4L - (((value & 0xffffffffL) % 4L) & 0xffffffffL);
		if ((alignmentPadding & 0xffffffffL) != 4L)
		{
			result = ((result & 0xffffffffL) + (alignmentPadding & 0xffffffffL)) & 0xffffffffL;
		}
		return result;
	}
}

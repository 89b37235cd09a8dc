/*
 * Orders Long objects by their low 32 bits only, read as unsigned numbers.
 */
package com.aspose.email;

import java.util.Comparator;

final class UnsignedLongComparator implements Comparator
{
	public final int compare(Object x, Object y)
	{
		long xlong = ((Long) x).longValue();
		long ylong = ((Long) y).longValue();
		// Masking drops the upper 32 bits, so -1L (low bits 0xFFFFFFFF) sorts above 1L, and
		// 0x100000000L compares equal to 0L. An argument that is not a Long throws
		// ClassCastException.
		if ((xlong & 0xFFFFFFFFL) > (ylong & 0xFFFFFFFFL))
		{
			return 1;
		}
		return (xlong & 0xFFFFFFFFL) < (ylong & 0xFFFFFFFFL) ? -1 : 0;
	}
}

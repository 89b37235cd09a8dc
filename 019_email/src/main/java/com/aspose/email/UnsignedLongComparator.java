/*
 * Orders Long values by their low 32 bits read as unsigned. For example, -1L masks to 0xFFFFFFFF
 * and so sorts above 5L.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator
{


	public final int compareUnsigned(Long l1, Long l2)
	{
		// Higher bits are discarded, so 0x100000001L compares equal to 1L.
		return (l1 & 0xFFFFFFFFL) > (l2 & 0xFFFFFFFFL) ? 1 : (l1 & 0xFFFFFFFFL) < (l2 & 0xFFFFFFFFL) ? -1 : 0;
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareUnsigned((Long)arg0,(Long)arg1);
	}
	public static Comparator<Long> create ()
	{
		return new UnsignedLongComparator();
	}
}

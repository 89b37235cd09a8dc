/*
 * Orders Long values by their low 32 bits read as unsigned; for example -1 masks to 4294967295 and
 * so sorts after 1.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator {
	public static Comparator<Long> getInstance() {
		UnsignedLongComparator ulc = new UnsignedLongComparator();
		return ulc;
	}

	public final int compareUnsigned(Long a, Long b)
	{
	    return (a & 0xFFFFFFFFL) > (b & 0xFFFFFFFFL) ? 1
	           : (a & 0xFFFFFFFFL) < (b & 0xFFFFFFFFL) ? -1
	           : 0;
	}

	@Override
	public int compare(Object x0, Object x1)
	{
	    return compareUnsigned((Long) x0, (Long) x1);
	}
}

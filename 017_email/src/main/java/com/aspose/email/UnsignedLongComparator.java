/*
 * Orders boxed Long values so that, for example, -1 sorts above 1 because its masked value is
 * 0xFFFFFFFF, and 0x100000001 ties with 1.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator{ // compares the low 32 bits as unsigned values

	public static Comparator<Long> unsignedComparator(){
		return new UnsignedLongComparator();
	}
	
	@Override
	public int compare(Object a, Object b) {
		return compareUnsigned((Long)a, (Long) b);
	}

	public int compareUnsigned(Long a, Long b ){
		return ((a & 0xFFFFFFFFL) > (b & 0xFFFFFFFFL)) ? 1 : ((a & 0xFFFFFFFFL) < (b & 0xFFFFFFFFL)) ? -1 : 0;
	}
}

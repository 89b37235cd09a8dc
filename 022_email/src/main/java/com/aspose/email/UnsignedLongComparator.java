/*
 * Orders Long values by their low 32 bits read as unsigned. For example, -1L masks to 4294967295
 * and sorts after 1, while bits above 32 are ignored, so 0x100000000L compares equal to 0.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator {
  public static Comparator<Long> create() {
    return new UnsignedLongComparator();
  }

  public final int compareUnsigned(Long o1, Long o2) {
    return (o1 & 0xFFFFFFFFL) > (o2 & 0xFFFFFFFFL) ? 1 
      : (o1 & 0xFFFFFFFFL) < (o2 & 0xFFFFFFFFL) ? -1 : 0;
  }

	@Override
	public int compare(Object value1, Object value2) {	 
	  return compareUnsigned((Long)value1, (Long)value2);
	}
}
